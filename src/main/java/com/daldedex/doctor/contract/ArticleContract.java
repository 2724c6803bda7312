package com.daldedex.doctor.contract;

import com.daldedex.doctor.callback.BannerSectionCallbacks;

/**
 * Contract of the article list screen.
 */
public class ArticleContract {

    /**
     * The screen's view of ArticlePresenter: the same listener as BannerSectionCallbacks.
     */
    public interface BannerSectionListener<T> extends BannerSectionCallbacks.BannerSectionListener<T> {
    }
}
