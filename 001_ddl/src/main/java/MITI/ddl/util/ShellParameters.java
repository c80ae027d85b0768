/*
 * Rewrites a script by replacing each shell parameter found by the given matcher with a value,
 * keeping the text between matches unchanged. processShellParameters walks the matches in order,
 * using their positions to copy the gaps, and fills substitutions as it goes, so getSubstitutions
 * is complete only after that call. Values come from the supplied map, from a :- default in the
 * parameter text, or from a name built from the text itself.
 */
package MITI.ddl.util;

import java.util.HashMap;
import java.util.Map;

public class ShellParameters {
	private static final String DEFAULT_VALUE_DELIMITER=":-";
	String script;
	LiteralMatcher matcher;
	Map<String,String> misc_shellParameters;
	Map<String,String> substitutions=new HashMap<String,String>();
 
	public ShellParameters(String script, LiteralMatcher matcher,Map<String,String> misc_shellParameters) {
		this.script=script;
		this.matcher=matcher;
		this.misc_shellParameters=misc_shellParameters;
	}
	public Map<String,String> getSubstitutions(){
		return substitutions;
	}
	public String processShellParameters() {
		StringBuilder sb=new StringBuilder();
		int previousMatchingEnd=0;
		String shellParameter=null;
		while((shellParameter=matcher.getNext())!=null) {
			int[] matchingPos=matcher.getCurrentMatchingPosition();
			// The matcher's positions index into script, so the matcher must be reading that same
			// text.
			sb.append(script.substring(previousMatchingEnd,matchingPos[0]));
			previousMatchingEnd=matchingPos[1];
			
			// Escape pattern matches, such as a back-quoted name, are written out as the matcher
			// returned them.
			if(!matcher.isEscapePattern()) {
				// retrieve shell parameter value
				String tmpResult=misc_shellParameters.get(shellParameter);
				// Finds the map key equal to the text, or equal to the part before :-. So "X:-d"
				// resolves to key X and takes X's value, ignoring d.
				String foundShellPara=getParameter(shellParameter);
				if(foundShellPara==null) {
					// if shellParameter is quoted, use script text as the value
					if(matcher.isEscapePair()) {
						// A quoted parameter with no map entry keeps its full original text.
						tmpResult=script.substring(matchingPos[0], matchingPos[1]);
					} else {
						// unmatched shell parameters
						if(!shellParameter.isEmpty()) {
							tmpResult = getDefaultValue(shellParameter);
							if(tmpResult == null) {
								// Example: "my-var.1" with no default becomes "my_var_1", and "1x"
								// becomes "_1x".
								tmpResult = shellParameter.replaceAll("[^a-zA-Z0-9_]","_");
								// tmpResult is configuration name, should not start with number.
								if(Character.isDigit(tmpResult.charAt(0))) {
									tmpResult = "_" + tmpResult;
								}
							}
						} else {
							// An empty name is written back as it stands.
							tmpResult=script.substring(matchingPos[0], matchingPos[1]);
						}
					}
				} else {
					// matched shell parameters
					if(!shellParameter.equals(foundShellPara)) {
						// only the parameter name is one of shell parameter names
						tmpResult=misc_shellParameters.get(foundShellPara);
					}
				}
				sb.append(tmpResult);
				// store substituted shell parameter
				if(foundShellPara!=null || !matcher.isEscapePair()) {				
					// Keys are the full matched text, such as ${X}. Quoted matches with no map
					// entry are not recorded.
					substitutions.put(script.substring(matchingPos[0], matchingPos[1]), tmpResult);
				}
			} else {
				sb.append(shellParameter);
			}
		}
		// Copies the text after the last match.
		if(previousMatchingEnd<script.length()){
			sb.append(script.substring(previousMatchingEnd, script.length()));
		}
		return sb.toString();
	}
	private String getParameter(String text) {
		for(Map.Entry<String, String> entry:misc_shellParameters.entrySet()) {
			String shellParameter=entry.getKey();
			if(shellParameter.equals(text)) {
				return shellParameter;
			}
			// shellParameter is in format shellParameter:-default value
			int pos=text.indexOf(DEFAULT_VALUE_DELIMITER);
			if(pos>-1) {
				if(shellParameter.equals(text.substring(0, pos))) {
					return shellParameter;
				}
			}
		}
		return null;
	}
	private String getDefaultValue(String text) {
		int pos = text.indexOf(DEFAULT_VALUE_DELIMITER);
		if(pos>-1) {
			return text.substring(pos+DEFAULT_VALUE_DELIMITER.length());
		} else {
			return null;
		}
	}
	/**
	 * Strips shell syntax: "${X}" and "$X" give "X", "%X%" gives "X", and any other text is
	 * returned unchanged.
	 */
	public static String getShellParameter(String text) {
		if(text.startsWith("${")&&text.endsWith("}")) {
			return text.substring(2,text.length()-1);
		} else if(text.startsWith("$")){
			return text.substring(1,text.length());
		} else if(text.startsWith("%") && text.endsWith("%")){
			return text.substring(1,text.length()-1);
		}
		return text;
	}

}
