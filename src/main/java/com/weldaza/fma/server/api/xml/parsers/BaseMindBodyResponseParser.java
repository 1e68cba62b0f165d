package com.weldaza.fma.server.api.xml.parsers;

import com.weldaza.fma.model.BaseMindBodyResponse;

import org.xmlpull.v1.XmlPullParser;

import parsing.XmlResponseParser;

/**
 * @param <T> the type of response being parsed
 */
public abstract class BaseMindBodyResponseParser<T extends BaseMindBodyResponse> extends
        XmlResponseParser<T> {

    /**
     * @return the name of the XML element that is the root of this response.
     */
    public abstract String getElementName();

    /**
     * Expects the parser on the root START_TAG named by getElementName and leaves it on the
     * matching END_TAG. Any other position throws from require.
     */
    @Override
    public T parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        T response = createResponse();
        // parse first-level children of the root,
        // then reads subsequent values to populate response
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            // Each branch must leave the parser on the child's END_TAG, so that the next nextTag
            // call reaches the following sibling or the root's end tag.
            switch (name) {
                case "ErrorCode":
                    response.setErrorCode(readText(parser));
                    break;
                case "Status":
                    response.setStatus(readText(parser));
                    break;
                case "Message":
                    response.setMessage(readText(parser));
                    break;
                case "TotalPageCount":
                    // When readIntOrDefault cannot read the text, these counts and indexes are set
                    // to 0.
                    response.setTotalPageCount(readIntOrDefault(readText(parser), 0));
                    break;
                case "ResultCount":
                    response.setResultCount(readIntOrDefault(readText(parser), 0));
                    break;
                case "CurrentPageIndex":
                    response.setCurrentPageIndex(readIntOrDefault(readText(parser), 0));
                    break;
                case "XMLDetail":
                    response.setXmlDetail(readText(parser));
                    break;
                default:
                    // allow subclasses to read other elements
                    if (!parseOtherElement(name, response, parser)) {
                        skipElement(parser);
                    }
                    break;
            }
        }

        // The loop stops at the first END_TAG; this checks that it belongs to the root.
        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return response;
    }

    /**
     * @return the response to use to accumulate results while parsing
     */
    protected abstract T createResponse();

    /**
     * Attempts to parse a non-standard element of the response.
     *
     * @param tag      the name of the tag of the element
     * @param response the response currently being built
     * @param parser   the parser to read additional values
     * @return true if the element was consumed, false if it should be skipped
     * @throws Exception if an error occurs during parsing
     */
    protected abstract boolean parseOtherElement(String tag, T response, XmlPullParser parser) throws Exception;

}
