/*
 * Single-method callback that hands its implementer a selection made of two ints and a string
 * label ID.
 */
package braverex.sbl.braverex.interfaces;

public interface FilterItemSelectedListener {

    void selectedItem(int demands, int selectedIndex, String labelID);
}
