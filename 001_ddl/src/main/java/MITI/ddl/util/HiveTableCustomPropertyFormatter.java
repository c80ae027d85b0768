package MITI.ddl.util;

/**
 * Format custom property value in Hive table
 * 
 *
 */
public class HiveTableCustomPropertyFormatter {
	private String commentProperty = null;
	
	private StringBuilder tablePropertiesFormatted = new StringBuilder();
	/**
	 * Add custom table property into value formatter
	 * @param propertyName
	 * @param propertyValue
	 */
	public void addPropertyValue(String propertyName, String propertyValue){
		/*
		 * Handle "comment" property
		 * Update table property as a "Comment" is specifically handled in Hive.
		 */
		if (propertyName.startsWith("comment")){
			// Any name starting with "comment" is held apart from the other properties, and a
			// later one replaces an earlier one.
			commentProperty = propertyValue;
		}else {//other table property
			// Entries are appended in call order with no separator between them, for example "a =
			// 1;b = 2;".
			tablePropertiesFormatted.append(printTableProperty(propertyName, propertyValue));
		}
	}

	/**
	 * Get table property value in formatted style.
	 * @return formatted table property value
	 */
	public String getAllPropertyValuesFormatted(){
		return tablePropertiesFormatted.toString();
	}
	
	/**
	 * Formatted each table custom property output
	 * @param propName
	 * @param propValue
	 */
	private String printTableProperty(String propName, String propValue){
		return String.format("%s = %s;", propName, propValue);
	}
	
	/**
	 * Get custom table property named "comment"
	 */
	public String getComment(){
		// Null when no comment property was added.
		return commentProperty;
	}
	
}
