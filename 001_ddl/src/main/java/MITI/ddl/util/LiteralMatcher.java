/*
 * Ends literals at word delimiters: a pattern with no end string stops at the next delimiter, and
 * a pattern whose end string comes after a delimiter is dropped.
 */
package MITI.ddl.util;

public class LiteralMatcher extends LiteralTokenizerBase {

    public LiteralMatcher(String input) {
        super(input);
        addDelimiters();
    }

    public LiteralMatcher(String input, boolean skipEscapePairs) {
        super(input, skipEscapePairs);
        addDelimiters();
    }

    private void addDelimiters(){
        for(Character ch : wordDelimiters) {
            literalTerminators.add(ch);
        }
    }
}
