// Stand-in for the SQL filter parser, MITI.bridges.sqlfilter.SqlFilterParser: reads conditions
// [NOT] IN (v, ...), [NOT] LIKE v and [NOT] REGEXP v, joined by AND, OR or commas.
package MITI.bridges.sqlfilter;

import java.util.ArrayList;
import java.util.List;

public class SqlFilterParser {
    public enum FilterOperatorType { IN, NOT_IN, LIKE, NOT_LIKE, REGEXP, NOT_REGEXP }

    public static class FilterItem {
        private final FilterOperatorType operator;
        private final String condition;
        private final boolean quoted;

        FilterItem(FilterOperatorType operator, String condition, boolean quoted) {
            this.operator = operator;
            this.condition = condition;
            this.quoted = quoted;
        }

        public FilterOperatorType getOperator() { return operator; }
        public String getCondition() { return condition; }
        public boolean isQuoted() { return quoted; }
    }

    private final String text;
    private final List<FilterItem> filterNodes = new ArrayList<FilterItem>();
    private int pos;
    private boolean quoted;

    /**
     * Parses the filter text; text it cannot read throws IllegalArgumentException naming the
     * position. A value is a bare word or a '...' or "..." string, whose quotes are dropped.
     */
    public SqlFilterParser(String text) {
        this.text = text;
        skipSpaces();
        while (pos < text.length()) {
            if (!filterNodes.isEmpty()) {
                if (!accept(",") && !acceptWord("AND") && !acceptWord("OR")) {
                    throw error("AND, OR or a comma");
                }
            }
            parseCondition();
        }
    }

    public List<FilterItem> getFilterNodes() {
        return filterNodes;
    }

    private void parseCondition() {
        boolean not = acceptWord("NOT");
        if (acceptWord("IN")) {
            if (!accept("(")) {
                throw error("(");
            }
            do {
                add(not ? FilterOperatorType.NOT_IN : FilterOperatorType.IN);
            } while (accept(","));
            if (!accept(")")) {
                throw error(", or )");
            }
        } else if (acceptWord("LIKE")) {
            add(not ? FilterOperatorType.NOT_LIKE : FilterOperatorType.LIKE);
        } else if (acceptWord("REGEXP")) {
            add(not ? FilterOperatorType.NOT_REGEXP : FilterOperatorType.REGEXP);
        } else {
            throw error("IN, LIKE or REGEXP");
        }
    }

    private void add(FilterOperatorType operator) {
        String value = value();
        filterNodes.add(new FilterItem(operator, value, quoted));
    }

    private String value() {
        int start = pos;
        quoted = pos < text.length() && (text.charAt(pos) == '\'' || text.charAt(pos) == '"');
        if (quoted) {
            int end = text.indexOf(text.charAt(pos), pos + 1);
            if (end < 0) {
                throw error("a closing " + text.charAt(pos));
            }
            pos = end + 1;
            skipSpaces();
            return text.substring(start + 1, end);
        }
        String word = word();
        if (word.isEmpty()) {
            throw error("a value");
        }
        return word;
    }

    private String word() {
        int start = pos;
        while (pos < text.length() && " \t\r\n(),'\"".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String word = text.substring(start, pos);
        skipSpaces();
        return word;
    }

    private boolean acceptWord(String keyword) {
        int start = pos;
        if (word().equalsIgnoreCase(keyword)) {
            return true;
        }
        pos = start;
        return false;
    }

    private boolean accept(String symbol) {
        if (text.startsWith(symbol, pos)) {
            pos += symbol.length();
            skipSpaces();
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private IllegalArgumentException error(String expected) {
        return new IllegalArgumentException("Expected " + expected + " at position " + pos + " of the filter: " + text);
    }
}
