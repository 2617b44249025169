package config;

/**
 * The panel API's addresses, all on the one panel set by the system property "panel.url" (by
 * default the panel stand-in on this machine, stubs/panel_server.py).
 */
public class ApiSettings {
    public static final String PANEL = System.getProperty("panel.url", "http://localhost:8765");
    public static final String PATH_ONE = PANEL + "/api/v1";
    public static final String PATH_TWO = PANEL + "/api/v2";
    public static final String PATH_THREE = PANEL + "/api/v3";
}
