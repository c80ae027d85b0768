/*
 * Writes the DDL type text for a derived data type: the store datatype name, quoted by the
 * factory, plus an optional length and scale in parentheses. Class types and any other element
 * kinds produce no output. The store datatype comes from a converter built for the factory's data
 * store, preferring an option that matches the type's own native name.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;

/**
 * Exports user-defined data types supplied by the MDR.
 */
public class TypeDdlExporter extends DdlExporter {
	/**
	 * Creates an object to export data type data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public TypeDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	public void export(MIRElement se) throws MIRException {
		// Class types are ignored here, and so is any element that is neither a class type nor a
		// derived type.
		if (se instanceof MIRClassType) {
			return;
		}
		else if (se instanceof MIRDerivedType) {
			create(se);
		}
	}

	protected String getStoreDatatypeName(String storeDatatype) {
		// With the Teradata factory, a store datatype X comes out as "X" in double quotes.
		return ddlFactory.getLQuote() + storeDatatype + ddlFactory.getRQuote();
	}

	/**
	 * Builds the specified data type on the target source.
	 * @param se The element.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	private void create(MIRElement se) throws MIRException {
		MIRDerivedType dt = (MIRDerivedType)se;
		ExportDataTypeInfo exportDT;

        String dataStore = ddlFactory.getDataStore();
        MIRDataTypeConverter dataTypeConv = new MIRDataTypeConverter(new MIRDataStoreVersion(dataStore, 0, 0, 0),
                                                                     "MIRGENERIC");
		exportDT = dataTypeConv.getExportType(dt);
		String storeDatatype = exportDT.getStoreDatatype();
		// If the converter's default name differs from the native name, the first option whose
		// name matches replaces it; if none matches, the default is kept.
		if (!storeDatatype.equals(dt.getNativeDataType())) {
			for (int i = 0; i < exportDT.getOptionCount(); i++) {
				ExportDataTypeInfo option = exportDT.getOptionAt(i);
				if (option.getStoreDatatype().equals(dt.getNativeDataType())) {
	                exportDT = option;
	                storeDatatype = option.getStoreDatatype();
					break;
				}
			}
		}
		
		ddlWriter.writeDdl(getStoreDatatypeName(storeDatatype));
		exportLengthScale(exportDT.getHasLength(), exportDT.getHasScale(),
								   storeDatatype, dt.getLength(), dt.getScale());
	}

	protected void exportLengthScale(boolean hasLength, boolean hasScale,
                                     String storeDatatype, int length, int scale) throws MIRException{
		int	correctedLength;

		if (hasLength) {
			correctedLength = getCorrectedLength(length, storeDatatype);
			ddlWriter.writeDdl("(");
			// A corrected length of -1 writes MAX; otherwise, for example, length 10 with scale 2
			// writes (10,2). Scale is written only when a length is written.
			if(correctedLength != -1) {
				ddlWriter.writeDdl(correctedLength);
			}
			else {
				ddlWriter.writeDdl("MAX");
			}
			
			if (hasScale) {
				ddlWriter.writeDdl(",");
				ddlWriter.writeDdl(scale);
			}
			ddlWriter.writeDdl(")");
		}
	}

	/**
	 * Returns the length unchanged; an override returning -1 makes exportLengthScale write MAX.
	 */
	protected int getCorrectedLength(int length, String storeDatatype) {
        return length;
	}
}
