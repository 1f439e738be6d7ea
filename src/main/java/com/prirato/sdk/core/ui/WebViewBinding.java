package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.rx_web_view: the in-app web page with its header, title and close button. */
public final class WebViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ViewGroup headerLayout;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView titleText;
  @NonNull public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    headerLayout = rootView.findViewById(R.id.headerLayout);
    closeButton = rootView.findViewById(R.id.closeButton);
    titleText = rootView.findViewById(R.id.titleText);
    webView = rootView.findViewById(R.id.webView);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static WebViewBinding bind(@NonNull View rootView) { return new WebViewBinding((ConstraintLayout) rootView); }

  @NonNull public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rx_web_view, null, false));
  }
}
