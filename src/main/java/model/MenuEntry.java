package model;

/**
 * One entry of a menu list: its label, its place in the list and its kind.
 */
public class MenuEntry {
    public String name;
    public int position;
    public int kind;

    public MenuEntry(String name, int position, int kind) {
        this.name = name;
        this.position = position;
        this.kind = kind;
    }
}
