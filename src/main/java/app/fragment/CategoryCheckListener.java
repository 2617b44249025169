package app.fragment;

import adapter.ItemCallback;

/**
 * 0: a box in HideCategories was ticked or unticked. A ticked entry is removed from the names to
 * keep; an unticked one is kept again.
 */
public class CategoryCheckListener implements ItemCallback {
    public final HideCategoriesFragment owner;
    public final int action;

    public CategoryCheckListener(HideCategoriesFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        if (action != 0) return;
        String name = owner.categoryNames[position];
        if (owner.checkedStates[position]) {
            owner.selectedNames.remove(name);
        } else if (!owner.selectedNames.contains(name)) {
            owner.selectedNames.add(name);
        }
    }
}
