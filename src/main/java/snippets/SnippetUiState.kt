/*
 * Snippet screen states: loading, empty, an error carrying its Throwable, and Loaded, which wraps
 * a Snippet state holding the text and its base URL.
 */
package snippets

sealed class SnippetUiState {
    object Loading : SnippetUiState()
    object Empty : SnippetUiState()
    data class Error(val error: Throwable) : SnippetUiState()
    data class Snippet(val snippet: String, val baseUrl: String) : SnippetUiState()
    data class Loaded(val snippet: Snippet) : SnippetUiState()
}
