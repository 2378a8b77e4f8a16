/*
 * Callbacks SearchBar uses to report text changes, submits and cancels to its owner.
 */
package com.brivezo.widget;

/** 搜索框内容改变的监听器 */
public interface SearchBar$IOnSearchChangeListener {

      public void onSearchCancel();
    
      /** 输入框变化的事件 */
      public void onSearchChanged(String s);
    
      /** 在输入队上的搜索发生时的处理 */
      public void onSearchSubmit(String s);
}
