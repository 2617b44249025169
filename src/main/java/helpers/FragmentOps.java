package helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Transactions on dialogs that already exist.
 */
public class FragmentOps {
    /** Attaches the existing dialog again with the given transaction, instead of opening another. */
    public static void attach(FragmentTransaction transaction, Fragment fragment) {
        transaction.attach(fragment);
        transaction.commit();
    }
}
