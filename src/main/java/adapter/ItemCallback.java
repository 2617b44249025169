package adapter;

/**
 * What a list's adapter tells its screen when an item is clicked.
 */
public interface ItemCallback {
    void onItemClick(int position);
}
