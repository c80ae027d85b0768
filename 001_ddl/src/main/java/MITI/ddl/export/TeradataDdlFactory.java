package MITI.ddl.export;

import java.io.OutputStreamWriter;

/**
 * This class is a factory for Teradata data definitions.
 */
public class TeradataDdlFactory extends DdlFactory {
	/**
	 * Get the left quotation mark used in Teradata for delimited identifiers.
	 * @return The left quotation mark used in Teradata for delimited identifiers.
	 */
	public String getLQuote() {
		// Delimited identifiers use a double quote on both sides.
		return "\"";
	}
	
	/**
	 * Get the right quotation mark used in Teradata for delimited identifiers.
	 * @return The right quotation mark used in Teradata for delimited identifiers.
	 */
	public String getRQuote() {
		return "\"";
	}
	
	/**
	 * Create a factory for Teradata data definitions.
	 * @param writer  The OutputStreamWriter to use.
	 */
	public TeradataDdlFactory(OutputStreamWriter writer) {
		super(writer);
	}

	/**
	 * Each getter builds its Teradata exporter on the first call and returns that same instance
	 * afterwards. Every caller of this factory therefore shares one exporter of each kind.
	 */
	public ColumnDdlExporter getColumnDdlExporter() {
		if (columnDdlExporter == null) {
			columnDdlExporter = new TeradataColumnDdlExporter(this);
		}
		return columnDdlExporter;
	}
	
	public IndexDdlExporter getIndexDdlExporter() {
		if (indexDdlExporter == null) {
			indexDdlExporter = new TeradataIndexDdlExporter(this);
		}
		return indexDdlExporter;
	}
	
	public ViewDdlExporter getViewDdlExporter() {
		if (viewDdlExporter == null) {
			viewDdlExporter = new TeradataViewDdlExporter(this);
		}
		return viewDdlExporter;
	}
}
