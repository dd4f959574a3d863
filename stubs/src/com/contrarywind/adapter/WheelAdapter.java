// Stand-in for the wheel picker of Android-PickerView (com.contrarywind.adapter.WheelAdapter),
// which is not served: the items a WheelView shows. Own code, written from the app's calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /** Index of o, or -1 when the adapter does not tell. */
    default int indexOf(T o) {
        return -1;
    }
}
