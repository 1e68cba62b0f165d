/*
 * Builds an HTML page that loads a messenger widget script, with the gym's messenger token
 * substituted into the page's only format placeholder, and returns it with a fixed URL as a
 * snippet state. The token is read from the gym settings flow each time the interactor is invoked.
 */
package com.weldaza.fma.feature.messengerai.domain.interactor

import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import app.model2.SuspendInvoker
import snippets.SnippetUiState
import java.util.Locale
import kotlinx.coroutines.flow.first

class GetMessengerAiSnippet(
    private val getGymSettings: GetGymSettings
) : SuspendInvoker<Unit, SnippetUiState> {

    /**
     * The parameter is ignored, and the return type is narrowed to the Snippet case of the
     * interface's result type.
     */
    override suspend fun invoke(param: Unit?): SnippetUiState.Snippet {
        // Messenger widget page; %s receives the gym's data token
        val userInputSnippet = """
                <!DOCTYPE html>
                <html lang="en">
                  <head>
                    <meta charset="UTF-8">
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                  </head>
                  <body style="background-color: transparent">
                    <h1 id="header"></h1>
                    <script>(function(t,i,o,n,w,a,e){t["bowtieDataToken"]=w;t[w]=t[w]||function(){(t[w].i=t[w].i||[]).push(arguments)};t[w].o=1*new Date;a=i.createElement(o);e=i.getElementsByTagName(o)[0];a.async=1;a.src=n;e.parentNode.insertBefore(a,e)})(window,document,"script","https://s3.amazonaws.com/bowtie.ai/bowtieJS/bowtie_widget.js","%s");</script>
                  </body>
                </html>
            """
        // first() suspends until the settings flow emits and then uses only that first value. Any
        // literal percent sign added to the template must be written as %% or the format call will
        // throw. trimIndent runs after formatting, so it strips the common leading whitespace from
        // the finished page.
        val snippet = String.format(
            Locale.getDefault(),
            userInputSnippet,
            getGymSettings.invoke().first().messengerAiToken
        ).trimIndent()
        return SnippetUiState.Snippet(snippet, "https://messenger.example")
    }

    companion object
}
