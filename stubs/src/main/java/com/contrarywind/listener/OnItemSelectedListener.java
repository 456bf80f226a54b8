// Stand-in for the Android-PickerView wheel (com.contrarywind), which no registry serves: a plain wheel that
// holds its items, selects one and reports the selection.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
