package com.ralnoro.metaexchange.batch.util;

import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.FilterInterface;
import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.text.Message;
import com.ralnoro.util.setinit.LeasableProduct;
import com.ralnoro.util.setinit.ProductLease;
import com.ralnoro.util.setinit.ProductSetinitException;
import com.ralnoro.util.setinit.Setinit;
import com.ralnoro.util.setinit.SetinitVerifierInterface;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Builds Setinit verifiers from Setinit texts stored in metadata, or from a local file, and checks
 * product leases against them.
 */
@Component
public class MIRSetinitUtil {
  private static Logger _logger = Logger.getLogger(MIRSetinitUtil.class);

  private UserContextInterface userContext;

  // Setinit meta text stored in this type of structure

  /**
   * 
   * <code>
   * <Templates>
   *   <Document Name="" TextRole="">
   *     <Notes/>
   *   </Document> 
   *   <TextStore Name="" StoredText="" />
   * </Templates>
  </code>
  */
  private static final String SETINIT_METADATA_NAME = "SAS Setinit Location";
  private static final String SETINIT_METADATA_TEXT_ROLE = "setinit"; // value of TextRole
  private static final String SETINIT_TEMPLATE = "<Templates>"
      + "  <Document Name=\"\" TextRole=\"\">" + "    <Notes/>"
      + "  </Document>  <TextStore Name=\"\" StoredText=\"\" "
      + "/></Templates>";

  public MIRSetinitUtil(UserContextInterface userContext) {
	  this.userContext = userContext;  
  }

  /**
   * Returns true at the first verifier that grants a lease on prodNum, and later verifiers are not
   * tried. An empty list gives false.
   */
  public boolean isLicensed(String prodNum,
	      List<SetinitVerifierInterface> verifiers) {
	    SetinitVerifierInterface verifier = null;
	    boolean isLicensed = false;
	    LeasableProduct[] products =
	        { new LeasableProduct(prodNum) };
	    for (SetinitVerifierInterface vi : verifiers) {
	      verifier = vi;
	      try {
	    	  
		// Request a lease on the product; the first verifier granting it licenses the product.
	        verifier.leaseProducts(products, 1000L);
	        isLicensed = true;
	        break;
	      } catch (ProductSetinitException pse) {
	        isLicensed = false;
	      }
	    }
	    return isLicensed;
	  }

	  /**
	   * Returns the Setinit verifiers built from the Setinit texts stored in metadata,
	   * or from the local setinit file if no Setinit text was found.
	   * 
	   * @return the Setinit verifiers
	   */
	  @SuppressWarnings("unchecked")
	  public final List<SetinitVerifierInterface> setVerifier(String direction) {
	    // direction is only handed on to validateVerifier, and neither overload reads it.
	    SetinitVerifierInterface verifier = null;
	    List<SetinitVerifierInterface> results = new ArrayList();

	    // The path starts empty, so the metadata search below always runs.
	    String setinitPath =  "";
	    String setinitText = null;

	    if (setinitPath.length() == 0
	        | setinitPath.equals("")) // no setinit path given
	    {
	      try {
	        String strSearch =
	            "<XMLSelect search=\"TextStore["
		        + "Objects/Document["
		        + "@Name='"+SETINIT_METADATA_NAME+"' and "
		        + "@TextRole='"+SETINIT_METADATA_TEXT_ROLE+"']]\" />";
	        
	        String strTemplate =
	            "<Templates>" + "<TextStore storedText=\"\"/>"
		    + "<Document><Notes/></Document></Templates>";

	        FilterInterface filter = new Filter();
	        
	        filter.setOMRTemplate(SETINIT_TEMPLATE);
	                
	        filter.setExplicitSearchString("omi", strSearch);
	        filter.setOMRFlags(404);
	        filter.setType("Text");
	        List<BrowseMetadataInterface> setinitObjects = null;
	        setinitObjects = userContext.getAuthServer().browseSearch(filter);

	        for (BrowseMetadataInterface setinitObject : setinitObjects) {
	          if ("TextStore".equalsIgnoreCase(setinitObject.getNativeType())) {
	            setinitText =
	                (String) setinitObject.get("StoredText");
	            // Empty texts add no verifier. setinitText keeps the last text read, even an empty
	            // one, so the local-file fallback runs only when no TextStore was read at all.
	            if (setinitText.length() == 0 && setinitText.equals(""))
	              continue;
	            // An expired-system exception from here lands in the catch below and stops the
	            // loop. Verifiers already added are kept.
	            verifier = validateVerifier(direction, setinitText);
	            results.add(verifier);
	          }
	        }
	      } catch (Exception e) {
	        // Any search failure is only printed, and the method goes on with whatever results it
	        // has.
	        System.out.println(e.getMessage());
	      }

	      if (setinitPath.length() == 0 || setinitPath.equals(""))
	        setinitPath = "..\\..\\SASFoundation\\9.4\\core\\sasinst\\setinit.sss";
	    }// search for setinit metadata

	    // This path is relative, so it resolves against the working directory.
	    if (setinitText == null) {
	      // use local setinit
	      File setinit = new File(setinitPath);
	      if (!setinit.exists()) {
	        setinitPath = "..\\..\\SASFoundation\\9.4\\core\\sasinst\\setinit.sss";
	      }

	      setinit = new File(setinitPath);
	      verifier = validateVerifier(direction, setinit);
	      results.add(verifier);
        }
	    return results;
	  }
	  
	  private static SetinitVerifierInterface validateVerifier(String direction, File setinit) {
	    SetinitVerifierInterface verifier = null;
    	ProductLease[] leases;
	    // A missing file gives a null verifier, and setVerifier still adds that null to its
	    // results.
	    if (!setinit.exists()) {
	      return verifier;
	    }
	    try {
	      /**
	       * Create a setinit verifier, using the selected setinit file. Check for licensing and expiration errors and make any warnings.
	       */
	      verifier =	Setinit.getSetinitValidator(setinit.toURI().toURL());
	      // This exception is caught by the catch (Exception) below. The File variant therefore
	      // returns the expired verifier instead of throwing.
	      if (verifier.isExpired()) {
	        throw new MetadataBridgeException(
		    RB.getStringResource("MIRSetinitUtil.sasSystemExpired.txt"));
	      }
	      int warningPeriod = verifier.getWarningPeriod();
	      LeasableProduct prodMIMBridge = null;
	      LeasableProduct[] products;
	      prodMIMBridge = new LeasableProduct("PRODNUM000");
	      products = new LeasableProduct[] { prodMIMBridge };
	      // Lease the product and warn when it is within the warning period.
	      leases = verifier.leaseProducts(products, 1000L);
	      // products[i] pairs with leases[i], which assumes one lease per requested product. Only
	      // one is requested here.
	      for (int i = 0; i < leases.length; i++) {
	        long daysTilExpiration = leases[i].getLeaseExpirationDuration();
	        // A warning is logged when fewer days remain than the warning period. For example, a
	        // period of 30 with 12 days left logs the expiry date and 12.
	        if (warningPeriod > daysTilExpiration) {
	          Date expire = verifier.getProductExpirationDate(products[i]);
	          DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());       
	          _logger.warn( Message.format(RB.getResources(),"MIRSetinitUtil.inWarningPeriod.fmt.txt", formatter.format(expire),new Long(daysTilExpiration)));
	        }
	      }
	    } catch (Exception e) {
	      System.out.println(e.getStackTrace());  /* it didn't work, log it */
	    }
	    return verifier;
	  }

	  /**
	   * Creates a Setinit verifier from the given Setinit text, validating licensing and expiration.
	   * 
	   * @param direction
	   * @param setinit the Setinit text
	   * @throws MetadataBridgeException if the SAS system has expired
	   */
	  private static SetinitVerifierInterface validateVerifier(String direction, String setinit) throws MetadataBridgeException {
	    SetinitVerifierInterface verifier = null;
	    ProductLease[] leases;
	    try {
	      // Create a setinit verifier and check the contents:
	      verifier = Setinit.getSetinitValidator(setinit);
	      if (verifier.isExpired()) {
	        throw new MetadataBridgeException(RB.getStringResource("MIRSetinitUtil.sasSystemExpired.txt"));
	      }

	      int warningPeriod = verifier.getWarningPeriod();
	      LeasableProduct prodMIMBridge = null;
	      LeasableProduct[] products;
	      prodMIMBridge = new LeasableProduct("PRODNUM000");
	      products = new LeasableProduct[] { prodMIMBridge };
	      leases = verifier.leaseProducts(products, 1000L);
	      for (int i = 0; i < leases.length; i++) {
	        long daysTilExpiration = leases[i].getLeaseExpirationDuration();
	        if (warningPeriod > daysTilExpiration) {
	          Date expire = verifier.getProductExpirationDate(products[i]);
	          DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());  
	          _logger.warn(
		      Message.format(RB.getResources(), "MIRSetinitUtil.inWarningPeriod.fmt.txt", formatter.format(expire), new Long(daysTilExpiration)));
	        }
	      }
	    } catch (MetadataBridgeException e) {
	      throw e;
	    } catch (Exception e) {
	      System.out.println(e.getStackTrace());  /* it didn't work, log it */
	    }
	    return verifier;
	  }

}
