package parsing

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.Reader

/**
 * Reads one response element of a Mindbody XML document into [T].
 */
abstract class XmlResponseParser<T> {

    /** Parses the element the [parser] is positioned on. */
    @Throws(Exception::class)
    abstract fun parse(parser: XmlPullParser): T

    /** The text content of the current element; the parser ends on its end tag. */
    protected fun readText(parser: XmlPullParser): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    protected fun readIntOrDefault(value: String?, defaultValue: Int): Int =
        value?.trim()?.toIntOrNull() ?: defaultValue

    /** Skips the current element with all its children. */
    protected fun skipElement(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException("Not positioned on a start tag")
        }
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    companion object {
        /**
         * Finds the first element named [tag] in the document read from [reader] (skipping any
         * envelope around it) and parses it with [parser].
         */
        @JvmStatic
        fun <E> parse(reader: Reader, tag: String, parser: XmlResponseParser<E>): E {
            val xmlParser = Xml.newPullParser()
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            xmlParser.setInput(reader)
            var event = xmlParser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && xmlParser.name == tag) {
                    return parser.parse(xmlParser)
                }
                event = xmlParser.next()
            }
            throw XmlPullParserException("No <$tag> element in the response")
        }
    }
}
