package app.map;

import unnamed.TextMathUtils;

/**
 * Works on escaped text: the constructor escapes the input, so tags appear as "&lt;...&gt;" and
 * every search uses escaped forms. Fields hold the state of the last tag examined and are
 * overwritten by each call.
 */
public final class HtmlLinkParser {
    public boolean changed;
    public String html;
    public String lowerHtml;
    public String prefix;
    public String suffix;
    public String openTagText;
    public String closeTagText;
    public String innerText;
    public String lowerInnerText;
    public String rawValue;
    public String attrs;
    public String lowerAttrs;
    public String attrValue;
    public String lowerAttrValue;
    public boolean remoteImage;
    public String resolvedSrc;
    public boolean hasLink;
    public String resolvedHref;
    public String targetName;
    public String bodyText;
    public String outputText;

    public static final String openTagStart = "<";
    public static final String closeTagOpen = "&lt;/";
    public static final String tagClose = ">";
    public static final String selfCloseEnd = "/>";
    public static final String hrefAttr = "href";
    public static final String targetAttr = "target";
    public static final String srcAttr = "src";

    public HtmlLinkParser(String html) {
        if (html != null) {
            this.html = ChartStrings.encodeHtml(html);
            // lowerHtml must always mirror html. Indexes found in it are used on html, which
            // assumes lowercasing keeps the length.
            this.lowerHtml = this.html.toLowerCase();
        }
    }

    public final void rebuild() {
        // Both callers set attrs to "" first, so the examined tag is cut out and only prefix and
        // suffix remain.
        this.html = this.attrs.length() > 0
                ? this.prefix + this.openTagText + this.attrs + this.closeTagText + this.suffix
                : this.prefix + this.suffix;
        this.lowerHtml = this.html.toLowerCase();
    }

    public final void extractTag(int tagStart, int tagEnd, String tag, String openMarker, String closeMarker, String closeTag) {
        // Splits html around one tag. Example: "x&lt;a href=y&gt;z" with tagStart 1, tagEnd 13,
        // openMarker "&lt;a" and closeMarker "&gt;" gives prefix "x", innerText " href=y" and
        // suffix "z".
        this.prefix = this.html.substring(0, tagStart);
        this.openTagText = TextMathUtils.appendTwoToString(new StringBuilder(), openTagStart, tag);
        this.suffix = this.html.substring(tagEnd + closeMarker.length());
        this.closeTagText = closeTag;
        this.innerText = this.html.substring(tagStart + openMarker.length(), (tagEnd + closeMarker.length()) - closeMarker.length());
        this.lowerInnerText = this.lowerHtml.substring(tagStart + openMarker.length(), (tagEnd + closeMarker.length()) - closeMarker.length());
    }

    // Looks for "attribute =" in the current tag and stores its value, quoted or up to the next space.
    public final boolean hasAttribute(String attribute) {
        boolean found = false;
        for (int index = 0; index < this.lowerInnerText.length(); index++) {
            // The loop keeps scanning after a match, so the last matching occurrence sets
            // attrValue.
            index = this.lowerInnerText.indexOf(attribute, index);
            if (index <= -1) {
                break;
            }
            int nameEnd = index + attribute.length();
            if (this.lowerInnerText.length() > nameEnd) {
                char c = this.lowerInnerText.charAt(nameEnd);
                // The name must be followed by a space or '=', so "hrefx" does not match.
                if ((c == ' ' || c == '=') && (index == 0 || this.lowerInnerText.charAt(index - 1) == ' ')) {
                    int gap = attribute.length();
                    int valueStart;
                    // skip spaces after the name and step past '='
                    while (true) {
                        valueStart = index + gap;
                        if (this.lowerInnerText.length() <= valueStart) {
                            valueStart = -1;
                            break;
                        }
                        char chAt = this.lowerInnerText.charAt(valueStart);
                        if (chAt == ' ') {
                            gap++;
                            continue;
                        }
                        valueStart = chAt == '=' ? valueStart + 1 : -1;
                        break;
                    }
                    if (valueStart != -1) {
                        // rawValue and lowerAttrs start at the same offset, so indexes found in
                        // one can be used to cut the other.
                        this.rawValue = this.innerText.substring(valueStart).trim();
                        this.lowerAttrs = this.lowerInnerText.substring(valueStart).trim();
                        // Quotes are matched in escaped form because the text was escaped on
                        // construction. An unclosed quote falls through to the unquoted parse.
                        if (!matchQuotedAttribute("&quot;") && !matchQuotedAttribute("&apos;") && !matchQuotedAttribute("&#x27;")) {
                            // An unquoted value ends at the first space: " href=a b" yields "a",
                            // while " href=&quot;a b&quot;" yields "a b".
                            int spaceIndex = this.lowerAttrs.indexOf(" ", 0);
                            if (spaceIndex > 0) {
                                this.attrValue = this.rawValue.substring(0, spaceIndex);
                                this.lowerAttrValue = this.lowerAttrs.substring(0, spaceIndex);
                            } else if (this.lowerAttrs.length() > 0) {
                                this.attrValue = this.rawValue.substring(0);
                                this.lowerAttrValue = this.lowerAttrs.substring(0);
                            } else {
                                continue;
                            }
                            // An unquoted value containing '=' is rejected and the search goes on.
                            if (this.lowerAttrValue.indexOf(61) != -1) {
                                continue;
                            }
                        }
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    public final boolean matchQuotedAttribute(String quote) {
        if (this.lowerAttrs.indexOf(quote, 0) != 0) {
            return false;
        }
        // The closing quote is searched after the opening one, so "&quot;&quot;" gives an empty
        // value.
        int quoteEnd = this.lowerAttrs.indexOf(quote, quote.length());
        if (quoteEnd <= -1) {
            return false;
        }
        this.attrValue = this.rawValue.substring(quote.length(), quoteEnd);
        this.lowerAttrValue = this.lowerAttrs.substring(quote.length(), quoteEnd);
        return true;
    }

    public final void parseLinks() {
        boolean linkFound;

        if (this.lowerHtml != null && (this.lowerHtml.indexOf("&lt;") > -1 || this.lowerHtml.indexOf("&gt;") > -1)) {
            int anchorStart = -1;
            int startSearch = 0;
            boolean anchorFound = false;
            while (!anchorFound) {
                anchorStart = this.lowerHtml.indexOf("&lt;a", startSearch);
                if (anchorStart <= -1) {
                    break;
                }
                // Ensures the character after "&lt;a" exists before it is read.
                if (this.lowerHtml.length() < anchorStart + 6) {
                    anchorStart = -1;
                    break;
                }
                char c = this.lowerHtml.charAt(5 + anchorStart);
                // "&lt;a" only counts when followed by '/', a space or '&', so "&lt;abbr" is
                // passed over.
                if (c == '/' || c == ' ' || c == '&') {
                    anchorFound = true;
                } else {
                    startSearch = anchorStart + 1;
                }
            }
            linkFound = anchorStart > -1;
            int anchorEnd = linkFound ? this.lowerHtml.indexOf("&gt;", anchorStart) : -1;
            linkFound = linkFound && anchorEnd > -1;
            if (linkFound) {
                extractTag(anchorStart, anchorEnd, "a", "&lt;a", "&gt;", tagClose);
            }
            if (linkFound && hasAttribute(hrefAttr)) {
                this.attrs = "";
                // Only these schemes set resolvedHref. Other hrefs leave it unchanged, yet the tag
                // is still removed.
                if (this.lowerAttrValue.indexOf("http://") == 0 || this.lowerAttrValue.indexOf("https://") == 0
                        || this.lowerAttrValue.indexOf("mailto:") == 0 || this.lowerAttrValue.indexOf("tel:") == 0) {
                    this.resolvedHref = ChartStrings.decodeEntities(this.attrValue);
                }

                String targetName;
                // Must follow the href handling, because hasAttribute overwrites attrValue.
                if (!hasAttribute(targetAttr)) {
                    targetName = null;
                } else if (this.attrValue != null && this.attrValue.indexOf("&amp;{") == -1) {
                    // Keeps an underscore plus the letters after the first underscore: "_blank"
                    // gives "_blank" and "x_top1" gives "_top".
                    int start = this.attrValue.indexOf(95);
                    if (start >= 0) {
                        StringBuilder nameBuilder = new StringBuilder("_");
                        for (int i = start + 1; i < this.attrValue.length(); i++) {
                            char c = this.attrValue.charAt(i);
                            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
                                break;
                            }
                            nameBuilder.append(c);
                        }
                        targetName = nameBuilder.toString();
                    } else {
                        targetName = this.attrValue;
                    }
                } else {
                    targetName = null;
                }
                this.targetName = targetName;
                rebuild();
                this.hasLink = true;
                String endTag = TextMathUtils.appendTwoToString(new StringBuilder(), closeTagOpen, "a&gt;");
                // Without "&lt;/a&gt;", the whole rest of the text becomes the body text.
                int endIndex = this.suffix.toLowerCase().indexOf(endTag);
                if (endIndex > -1) {
                    this.bodyText = this.suffix.substring(0, endIndex);
                } else {
                    this.bodyText = this.suffix;
                }
                this.outputText = this.bodyText;
            }
            // Runs after rebuild, so the anchor tag is already gone from html.
            parseImages();
            if (linkFound) {
                this.outputText = ChartStrings.decodeEntities(this.outputText);
            }
        }

        // Remove the remaining escaped tags, keeping the text between them.
        int start = this.lowerHtml != null ? this.lowerHtml.indexOf("&lt;") : -1;
        while (start > -1) {
            int end = this.lowerHtml.indexOf("&gt;", start);
            if (end <= -1) {
                break;
            }
            boolean isTag = false;
            // "&lt;&gt;", with nothing between the brackets, is kept.
            if (end > start + 4) {
                boolean hasLetter = false;
                isTag = true;
                // Accepts spaces and '/' before a run of lowercase letters, ending at a space or
                // the bracket. "&lt;/b&gt;" and "&lt;b x=1&gt;" are removed; "&lt;h1&gt;",
                // "&lt;3&gt;" and "&lt;br/&gt;" stay.
                for (int i = start + 4; i < end; i++) {
                    char c = this.lowerHtml.charAt(i);
                    if (c == '/') {
                        if (hasLetter) {
                            isTag = false;
                            break;
                        }
                    } else if (c >= 'a' && c <= 'z') {
                        hasLetter = true;
                    } else if (c != ' ') {
                        isTag = false;
                        break;
                    } else if (hasLetter) {
                        break;
                    }
                }
            }
            if (isTag) {
                // end + 4 skips "&gt;". After a removal the search resumes at the same start,
                // because later text has shifted there.
                this.html = this.html.substring(0, start) + this.html.substring(end + 4);
                this.lowerHtml = this.html.toLowerCase();
                changed = true;
            } else {
                start++;
            }
            start = this.lowerHtml.indexOf("&lt;", start);
        }
        // Unescaping comes last, since every search above relies on the escaped form.
        this.html = ChartStrings.decodeEntities(this.html);
    }

    /**
     * Removes every "&lt;img" tag, one per recursive call, because rebuild drops each tag.
     * Recursion depth equals the image count, and the last remote image sets resolvedSrc.
     */
    public final void parseImages() {
        this.closeTagText = tagClose;
        int tagStart = this.lowerHtml.indexOf("&lt;img");
        if (tagStart > -1) {
            // The first "&gt;" ends the tag; a '/' just before it marks a self-closing end.
            int tagEnd = this.lowerHtml.indexOf("&gt;", tagStart);
            String selfClose = "&gt;";
            if (tagEnd > 0 && this.lowerHtml.charAt(tagEnd - 1) == '/') {
                tagEnd--;
                selfClose = "/&gt;";
            }
            if (tagEnd > -1) {
                extractTag(tagStart, tagEnd, "img", "&lt;img", selfClose, selfCloseEnd);
                this.attrs = "";
                if (hasAttribute(srcAttr)) {
                    if (this.lowerAttrValue.indexOf("http://") == 0 || this.lowerAttrValue.indexOf("https://") == 0) {
                        this.remoteImage = true;
                        this.resolvedSrc = ChartStrings.decodeEntities(this.attrValue);
                    }
                    // Any image with a src clears outputText, remote or not.
                    this.outputText = null;
                }
                rebuild();
                parseImages();
            }
        }
    }
}
