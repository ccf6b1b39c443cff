/*
 * A WebChromeClient for the effects web view. It keeps a reference to its fragment, but its
 * progress callback does nothing and its title callback does only the default handling.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
  private final IndexTodayNewsFragment fragment;

  IndexTodayNewsWebChromeClient(final IndexTodayNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onProgressChanged(final WebView view, final int newProgress) {
  }

  @Override public void onReceivedTitle(final WebView view, final String title) {
    super.onReceivedTitle(view, title);

  }
}
