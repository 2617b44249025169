package com;

/**
 * The panel URL a playlist is built on when no portal is picked.
 */
public class PanelUrl {
    public static String _panelUrl = "http://localhost:8080";
}
