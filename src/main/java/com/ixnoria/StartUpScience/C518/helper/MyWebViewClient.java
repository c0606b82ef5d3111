/*
 * WebViewClient that keeps links to one fixed domain and its subdomains inside the WebView and
 * sends every other URL to an installed app through an ACTION_VIEW intent.
 */
package com.ixnoria.StartUpScience.C518.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs without a host (e.g. mailto:, tel:) are handed to other apps
        String host = Uri.parse(url).getHost();
        // Returning false lets the WebView load the page itself. The dot-prefixed endsWith check
        // matches subdomains but not unrelated hosts that merely end in the same letters.
        if (host != null && (host.equals("example.com") || host.endsWith(".example.com"))) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; the tap does nothing.
        }
        return true;
    }
}
