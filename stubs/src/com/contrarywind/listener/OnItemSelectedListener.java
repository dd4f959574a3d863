// Stand-in for the wheel picker of Android-PickerView (com.contrarywind.listener.OnItemSelectedListener):
// told the index the wheel settled on. Own code, written from the app's calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
