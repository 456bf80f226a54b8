// Stand-in for the Android-PickerView wheel (com.contrarywind), which no registry serves: a plain wheel that
// holds its items, selects one and reports the selection.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
