/*
 * Declares the footer state callbacks an implementer must provide; no behavior is defined here.
 */
package com.frame.core.adapter;

public interface FootLoading {

    void setLoadMoreState(boolean isLoading);

    void setIndexLoadMoreState(boolean isLoading);

    void loadingMore();
    void nothing();

    void noDataToLoad();

    void completeLoading();
    
}
