// Stand-in for Android-PickerView (com.contrarywind.interfaces): an item that names its own picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
