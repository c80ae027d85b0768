/*
 * Splits the input into the pieces that lie between single-character delimiters. Each delimiter is
 * registered with the base as a pattern with no end, so each base getNext call stops on one
 * delimiter. This class then turns that stop into the span from the end of the previous piece. The
 * inclusive flag decides whether the delimiter belongs to the piece.
 */
package MITI.ddl.util;

import java.util.Arrays;
import java.util.Map;

public class LiteralTokenizer extends LiteralTokenizerBase {

    private int currPosition;
    private int startPosition;
    private final boolean inclusive;

    public LiteralTokenizer(String input, boolean inclusive) {
        super(input);
        this.inclusive = inclusive;
    }

    public void addDelimiter(Character delimiter) {
        this.addPatternPair(String.valueOf(delimiter), null);
    }

    @Override
    public String getNext() {
        String match = super.getNext();
        if(match == null) return match;
        startPosition = currPosition;
        int[] matchingPos = super.getCurrentMatchingPosition();
        // While a comment is open, the next piece starts at this delimiter rather than after it,
        // so the comment text stays in the following piece.
        currPosition = currComment == null ? matchingPos[1] : matchingPos[0];
        int end = inclusive ? matchingPos[1] : matchingPos[0];
        // if prefix is not empty
        if(startPosition < end) {
            return input.substring(startPosition, end); // matching delimiter
        } else { // empty prefix
            return getNext();
        }
    }

    @Override
    public int[] getCurrentMatchingPosition() {
        int[] matchingPos = super.getCurrentMatchingPosition();
        // Reports the span of the returned piece, not of the delimiter.
        return matchingPos == null ? null : new int[]{startPosition, inclusive ? matchingPos[1] : matchingPos[0]};
    }

    /**
     * Drops leading spaces and complete comments. It returns the rest from the first other
     * character, an empty string when only spaces and comments remain, or null for null or empty
     * input.
     */
    public String trim(String str) {
        if(str == null || str.isEmpty()) return null;
        MatchingUnit unit = null;
        int i;
        for(i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if(unit == null && spaces.contains(ch)) continue; //skip spaces outside comments, whose end may be a space

            if(unit != null) { //we are inside comment
                String matching = match(Arrays.asList(unit.end), str, i);
                if(matching != null) { //terminator found
                    i += unit.end.length() - 1;
                    unit = null;
                }
            } else { //start searching for comment
                Map<String, MatchingUnit> current = commentPrefixes.get(ch);
                if(current != null) {
                    String matching = match(current.keySet(), str, i);
                    unit = current.get(matching);
                    if(unit != null && (i == 0 || str.charAt(i-1) != unit.escape)) {
                        i += matching.length() - 1;
                    }
                }
                if(unit == null) return str.substring(i); //if not comment then trim
            }
        }
        return str.substring(i);
    }
}
