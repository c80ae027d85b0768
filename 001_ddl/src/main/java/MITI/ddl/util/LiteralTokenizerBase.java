package MITI.ddl.util;

import MITI.util.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans input for pattern pairs, escape patterns, comments and quoted pairs. Each getNext call
 * resumes at currIndx, returns the text of the next literal and records its span.
 */
public abstract class LiteralTokenizerBase {
    static class MatchingUnit {
        final String begin;
        final String end;
        /**
         * A character that cancels a match when it comes right before begin; patterns and escape
         * patterns use (char)0.
         */
        final char escape;

        private MatchingUnit(String begin, String end, char escape) {
            this.begin = begin;
            this.end = end;
            this.escape = escape;
        }
    }

    static char NEW_LINE = '\n';
    static Set<Character> spaces = new HashSet<Character>();
    /**
     * getWordDelimiters returns this shared static set itself, so changing it changes the
     * delimiters of every instance.
     */
    static Set<Character> wordDelimiters = new HashSet<Character>();
    static {
            spaces.add(' ');
            spaces.add('\t');
            spaces.add('\r');
            spaces.add('\n');
    }

    static {
        wordDelimiters.addAll(spaces);
        wordDelimiters.add(')');
        wordDelimiters.add('(');
        wordDelimiters.add('=');
        wordDelimiters.add(';');
        wordDelimiters.add('/');
        wordDelimiters.add(',');
        wordDelimiters.add('.');
    }

    String input;
    Map<Character, Map<String, MatchingUnit>> patternPrefixes = new HashMap<Character, Map<String, MatchingUnit>>();
    Map<Character, Map<String, MatchingUnit>> escapePatternPrefixes = new HashMap<Character, Map<String, MatchingUnit>>();
    Map<Character, Map<String, MatchingUnit>> commentPrefixes = new HashMap<Character, Map<String, MatchingUnit>>();
    /**
     * In each tuple, obj1 is the closing quote and obj2 is the escape character.
     */
    Map<Character, Tuple<Character,Character> > escape = new HashMap<Character, Tuple<Character,Character>>(); //each entry presents first char of escape pair as a key; second char as a first part of pair and the escape character - last tuple element
    Tuple<Character,Character> currEscape = null;
    Set<Character> literalTerminators = new HashSet<Character>();
    MatchingUnit currComment = null;
    /**
     * {start, end} of the last literal with end exclusive; null once the input is exhausted.
     */
    private int[] currMatchingPosition;
    /**
     * Kept across getNext calls and never reset, including by setInput.
     */
    private int currIndx;
    private boolean escapePattern;
    private boolean skipEscapePairs;

    LiteralTokenizerBase(String input) {
        this.input = input;
        this.skipEscapePairs = true;
    }

    LiteralTokenizerBase(String input, boolean skipEscapePairs) {
        this.input = input;
        this.skipEscapePairs = skipEscapePairs;
    }

    public static Set<Character> getWordDelimiters(){
        return wordDelimiters;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void addPatternPair(String literalBegin, String literalEnd) {
        if(literalBegin == null) return;
        // With no end string, the literal runs to the next terminator character or to the end of
        // input.
        MatchingUnit pattern = new MatchingUnit(literalBegin, literalEnd != null ? literalEnd : "", (char)0);
        // Begins are grouped by first character, and match() picks the longest fitting one, so
        // "--" wins over "-". Adding the same begin again replaces the earlier entry.
        Map<String, MatchingUnit> current = patternPrefixes.get(literalBegin.charAt(0));
        if(current == null) {
            current = new HashMap<String, MatchingUnit>();
            patternPrefixes.put(literalBegin.charAt(0), current);
        }
        current.put(pattern.begin, pattern);
    }

    /**
     * add a pattern that is not used for pair matching. An example of this is a quoted table name
     * "create table `my.table`", here the begin and end of a quoted table name have the same character
     * If quoted table names are not filtered then regular pair matching would find 'my.table' as quoted
     * value of `my.table`. It is not the underlying table name. The table name is `my.table` including the
     * backticks.
     * @param pattern - pattern to escape
     */
    public void addEscapePattern(String pattern){
        if(pattern == null) return;
        MatchingUnit unit = new MatchingUnit(pattern, "", (char)0);
        Map<String, MatchingUnit> current = escapePatternPrefixes.get(pattern.charAt(0));
        if(current == null) {
            current = new HashMap<String, MatchingUnit>();
            escapePatternPrefixes.put(pattern.charAt(0), current);
        }
        current.put(unit.begin, unit);
    }

    public void addComment(String start, String end, char escapeChar) {
        if(start == null) return;
        MatchingUnit comment = new MatchingUnit(start, end != null ? end : "", escapeChar);
        Map<String, MatchingUnit> current = commentPrefixes.get(start.charAt(0));
        if(current == null) {
            current = new HashMap<String, MatchingUnit>();
            commentPrefixes.put(start.charAt(0), current);
        }
        current.put(comment.begin, comment);
    }

    public void addEscapePair(char quoteStart, char quoteEnd, char escapeChar) {
        // A later pair with the same opening character replaces the earlier one.
        escape.put(quoteStart, new Tuple<Character, Character>(quoteEnd, escapeChar));
    }

    public boolean isEscapePattern(){
        return escapePattern;
    }

    public boolean isEscapePair(){
        return currEscape != null;
    }

    public String getNext() {
        if(input == null || input.isEmpty()) return null;
        MatchingUnit pattern = null;
        MatchingUnit escapePattern = null;
        int matchingPos = -1;
        // Cleared on each call, so isEscapePattern describes only the latest result.
        this.escapePattern = false;
        for(; currIndx < input.length(); currIndx++) {

            char ch = input.charAt(currIndx);


            // if in single or double quota, or any manual designated quota. Here, indicates escape char, it is one char after the escape char.
            if(currEscape != null && skipEscapePairs) {
                // Inside a quote, an escape character followed by the closing quote is consumed as
                // one unit, so with ' as both, '' stays inside. A newline or the closing quote
                // ends the quote, and nothing inside is matched.
                if(ch == currEscape.obj2 && input.length() > currIndx + 1 && currEscape.obj1 == input.charAt(currIndx + 1)) {
                    currIndx += 1;	// skip next quote.
                } else if (NEW_LINE == ch || currEscape.obj1 == ch) {
                    currEscape = null;
                }
                continue;
            } else if(currEscape != null && ch == currEscape.obj2 && input.length() > currIndx + 1 && currEscape.obj1 == input.charAt(currIndx + 1)) {
                currIndx += 1;
                continue;
            }

            // This applies only when skipEscapePairs is off: a pattern that started inside a quote
            // ends at the quote's closing character, and its end string is not required.
            if (currEscape != null && pattern != null && ch == currEscape.obj1){ // search for the pattern end skipping quoted quotes
                this.currMatchingPosition = new int[] {matchingPos, currIndx};
                return input.substring(matchingPos + pattern.begin.length(), currIndx);
            }
            // look for the end of the quote.
            if(currEscape != null && (NEW_LINE == ch || currEscape.obj1 == ch)) {
                currEscape = null;
                continue;
            }

            if(currEscape == null && currComment == null && escape.containsKey(ch)) { //check if quoted value starts here, outside comments
                currEscape = escape.get(ch);
                // Entering a quote discards any pattern being collected.
                pattern = null;
                matchingPos = -1;
                continue;
            }

            if(pattern != null) { //we are in search pattern mode
                String end = this.match(Arrays.asList(pattern.end), input, currIndx);
                if(end != null) { //terminator found
                    String value = input.substring(matchingPos + pattern.begin.length(), currIndx);
                    // Consumes the end string so the next call starts after it; the span runs from
                    // begin through end.
                    currIndx += pattern.end.length();
                    this.currMatchingPosition = new int[] {matchingPos, currIndx};
                    return value;
                }
                //if terminators are specified and current ch is not terminator
                if(!literalTerminators.isEmpty() && !literalTerminators.contains(ch)) continue;

                // With an empty end, the literal stops before the current character, which the
                // next call reads again.
                if(pattern.end.isEmpty()) {
                    this.currMatchingPosition = new int[] {matchingPos, currIndx};
                    return input.substring(matchingPos + pattern.begin.length(), currIndx); //terminator is empty
                }

                //not found => reset pattern and term and continue search pattern starting from current position
                pattern = null;
                matchingPos = -1;
            } else if(escapePattern != null){
                if (!literalTerminators.isEmpty() && !literalTerminators.contains(ch)){
                    continue;
                }else{
                    this.escapePattern = true;
                    this.currMatchingPosition = new int[] {matchingPos, currIndx};
                    // The value starts one character after the begin position and runs to the
                    // terminator, exclusive.
                    return input.substring(matchingPos + 1, currIndx);
                }

            }else if(currComment != null) { //we are in search comment end mode
                String end = this.match(Arrays.asList(currComment.end), input, currIndx);
                if(end != null) { //comment end found
                    // Jumps to the last character of the comment end; new literals can start only
                    // after it.
                    currIndx += currComment.end.length() - 1;
                    matchingPos = currIndx; //consume end of comment
                    currComment = null;
                }
            } else { //find out what kind of pattern starts here char is the first char in pattern
                int skipPrefix = 0;
                Map<String, MatchingUnit> current = commentPrefixes.get(ch);
                if(current != null) { //found start of possible comment

                    String m = this.match(current.keySet(), input, currIndx); //take longer one in case of overlap
                    currComment = current.get(m);
                    // If the escape character comes right before the start, no comment starts here.
                    if(currComment != null && (currIndx == 0 || input.charAt(currIndx - 1) != currComment.escape)) {
                        matchingPos = currIndx;
                        skipPrefix = m.length() - 1;
                    } else {
                        currComment = null;
                    }

                }

                // escape patterns like 'My.Table' in 'where db.`My.Table`.abc' to find table `My.Table`
                // after find a match, when found the closing tick, the value between them is returned.
                current = escapePatternPrefixes.get(ch);
                if(current != null) { //found start of possible pattern
                    String m = this.match(current.keySet(), input, currIndx); //take longer one in case of overlap
                    escapePattern = current.get(m);
                    if(escapePattern != null){
                        matchingPos = currIndx;
                        skipPrefix  = m.length() - 1;
                    }
                }

                current = patternPrefixes.get(ch);
                if(current != null) { //found start of possible pattern
                    String m = this.match(current.keySet(), input, currIndx); //take longer one in case of overlap
                    pattern = current.get(m);
                    if(pattern != null && (currIndx == 0 || input.charAt(currIndx - 1) != pattern.escape)) { // pattern found
                        matchingPos = currIndx;
                        // Keeps the shorter skip, so the characters of an overlapping pattern
                        // start are not jumped over.
                        if(skipPrefix > m.length() - 1) { //check if comment start more further
                            skipPrefix = m.length() - 1;
                        }
                    }
                }

                // Jumps over the rest of the matched begin so its characters are not read again as
                // starts.
                currIndx += skipPrefix;
            }
        }
        // At end of input, a pattern with no end string returns what is left; an open pattern that
        // has an end string yields null.
        if(pattern != null && pattern.end.isEmpty()) { //terminator is empty
            this.currMatchingPosition = new int[] {matchingPos, currIndx};
            return input.substring(matchingPos + pattern.begin.length(), currIndx);
        } else {
            this.currMatchingPosition = null;
            return null;
        }
    }

    public int[] getCurrentMatchingPosition() {
        return currMatchingPosition;
    }

    /**
     * Returns the longest string in ss that occurs at input[pos], or null. Empty strings never
     * match, and candidates running past the end of input are dropped; for {"-", "--"} at "--x" it
     * gives "--".
     */
    static String match(Collection<String> ss, String input, int pos) {
        String found = null;
        List<String> matching = new ArrayList<String>(ss);
        int i = 0;
        while(i + pos < input.length() && !matching.isEmpty()) {
            Iterator<String> iter = matching.iterator();
            char ch = input.charAt(pos + i);
            while(iter.hasNext()) {
                String s = iter.next();
                if(s.isEmpty() || s.charAt(i) != ch) {
                    iter.remove();
                } else {
                    if(i == s.length() - 1) { //whole string is matched
                        if(found == null || found.length() < s.length()) found = s;
                        iter.remove();
                    }
                }
            }
            i++;
        }
        return found;
    }

}
