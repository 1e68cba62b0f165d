/*
 * Hosts a chat page in a `WebView`, rendering from the view model's snippet state. `onCreate` sets
 * the content through `MessengerAiActivityOnCreateClosure1x1` and requests the snippet when
 * needed. `Messenger` picks a spinner, the web view or a generic error text from the current
 * state. In the Loaded state, a spinner overlays the page while `isLoading` is true. The
 * page-finished callback passes that same state to `MessengerAiActivityMessengerClosure1x1x1x2`.
 */
package com.weldaza.fma.feature.messengerai

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import snippets.SnippetUiState

/**
 * The studio's Messenger AI chat: the chat widget page, loaded with the studio's token, in a web view.
 */
class MessengerAiActivity : BmaAppCompatActivity() {

    val viewModel: MessengerAiViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MessengerAiActivityOnCreateClosure1x1(this)() }
        // Fetches on a fresh start. After recreation it fetches again only if the state is still
        // Loading, so a Loaded, Empty or Error state is reused.
        if (savedInstanceState == null || viewModel.snippetState.value == SnippetUiState.Loading) {
            viewModel.fetchMessengerAiSnippet()
        }
    }

    /**
     * Public so the content set in `onCreate` can call it.
     */
    @Composable
    fun Messenger(modifier: Modifier = Modifier) {
        // Starts true for each new composition of `Messenger`. Only the Loaded branch reads it for
        // the overlay, and the Snippet branch ignores it.
        val isLoading = remember { mutableStateOf(true) }
        Box(modifier = modifier.fillMaxSize()) {
            when (val state = viewModel.snippetState.value) {
                SnippetUiState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is SnippetUiState.Loaded -> {
                    SnippetWebView(state.snippet, isLoading)
                    if (isLoading.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                is SnippetUiState.Snippet -> SnippetWebView(state, isLoading)
                // Empty and Error both show the same generic header text, with no retry.
                SnippetUiState.Empty, is SnippetUiState.Error -> Text(
                    text = stringResource(R.string.generic_error_message_header),
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    private fun SnippetWebView(snippet: SnippetUiState.Snippet, isLoading: MutableState<Boolean>) {
        // There is no `update` block, so the factory loads the snippet once when the view is
        // created. A later snippet passed to this composable does not reload the page.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // A transparent background shows the Compose content behind the page until it
                    // draws.
                    setBackgroundColor(Color.TRANSPARENT)
                    // JavaScript and DOM storage are both turned on for the loaded page. The
                    // matching lint warning is suppressed on this method.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        // `WebViewClient` may call this more than once for one load, and each call
                        // runs the closure with the same `isLoading` state.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            MessengerAiActivityMessengerClosure1x1x1x2(this@MessengerAiActivity, isLoading).invoke()
                        }
                    }
                    // The HTML is loaded as data with the snippet's base URL as its origin, so
                    // relative references resolve against it. It is loaded as `text/html` in UTF-8
                    // with no history URL.
                    loadDataWithBaseURL(snippet.baseUrl, snippet.snippet, "text/html", "UTF-8", null)
                }
            },
        )
    }
}
