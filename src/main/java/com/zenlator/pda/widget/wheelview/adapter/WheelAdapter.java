package com.zenlator.pda.widget.wheelview.adapter;

/**
 * The items a {@link com.zenlator.pda.widget.wheelview.view.WheelView} shows, by position.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
