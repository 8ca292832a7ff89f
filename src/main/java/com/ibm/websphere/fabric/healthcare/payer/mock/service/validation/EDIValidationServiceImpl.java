/*
 * Validates an EDI interchange taken from the request's "ediFile" bytes and answers with a 997
 * acknowledgement. process parses the bytes, takes the first transaction of the first functional
 * group through getHipaaDocument, and for a 270 or 271 document checks the subscriber member id
 * with the isMemberIdValid overloads. generate997Acknowledgement then edits a template 997 read
 * from the class resource "skeleton_ack.edi" and emits it. Parse errors and null pointers are
 * logged rather than thrown, so a response object is still built.
 */
package com.ibm.websphere.fabric.healthcare.payer.mock.service.validation;

import com.ibm.websphere.fabric.healthcare.payer.service.util.EdiUtils;
import com.ibm.websphere.fabric.healthcare.payer.service.util.IConstant;
import com.ibm.websphere.fabric.industry.support.g11n.MessageFactory;
import com.ibm.websphere.fabric.industry.support.util.IndustrySupportUtil;
import com.webify.shared.edi.model.EDIInterchange;
import com.webify.shared.edi.model.EDIParseException;
import com.webify.shared.edi.model.EDITransaction;
import com.webify.shared.edi.model.LoopFunctionalGroup;
import com.webify.shared.edi.model.hipaa270.Hipaa270Document;
import com.webify.shared.edi.model.hipaa271.Hipaa271Document;
import com.webify.shared.edi.model.hipaa997.Hipaa997Document;
import com.webify.shared.edi.model.hipaa997.LoopUnnamed0;

import commonj.sdo.DataObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This implementation class provides a mock service for EDI structure and a minimal set of other validations 
 * This processes a 270 / 271 transactions and returns a 997 Acknowledgement
 */
public class EDIValidationServiceImpl implements IConstant {

    /** Initialize the Logging Category */
    private static final Log LOG = LogFactory.getLog(EDIValidationServiceImpl.class);    

    /** 
     * empty constructor 
     */
	public EDIValidationServiceImpl() {
		super();
	}
	
    /** 
     * Method to perform EDI File validation using the EDI Parse Service and generate a 997 Acknowledgement
     * @param request containing EDI file & Analyzer Results
     * @return response containing the acknowledgement and other validation results
     */
    public DataObject process(DataObject request) throws ValidationException {
            	
    	DataObject ediFile = request.getDataObject("ediFile");
    	byte[] data = ediFile.getBytes("data");
        
        // Missing bytes are the only case that raises ValidationException here; all later failures
        // are logged.
        if(data == null)
            throw new ValidationException(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0001"));
        
        // Stays false unless a 270 or 271 document passes the member id check, so any parse
        // failure or other document type leads to "R" codes.
        boolean isDocumentValid = false;
        // Declared outside the try so it can still be passed to the 997 generator, as null, when
        // parsing fails.
        EDIInterchange ediInter =null;
    	
    	try {
    		ediInter = EDIInterchange.parse(data);
    		// A null result (no functional groups) fails both instanceof tests and falls to the
    		// log branch.
    		EDITransaction ediTxn = getHipaaDocument(ediInter);
    		if ( (ediTxn instanceof Hipaa270Document) || (ediTxn instanceof Hipaa271Document) ){
    			isDocumentValid = isMemberIdValid(ediTxn);
    		} else {
    			LOG.info(MessageFactory.getMessage("hc_cbs_service_Message_0001"));
    		}
    	} catch (EDIParseException e) {
    		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0002"), e);    
    	} catch(NullPointerException npe) {
    		// Catches null pointers from navigating parsed segments, for example a missing GS
    		// segment or subscriber loop.
    		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0003"), npe);
    	} 

    	/* generate the validation response */
        DataObject response = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi","ValidationResponse" );
        
        //call the 997 generator here:
        byte[] ack = generate997Acknowledgement(ediInter, isDocumentValid);     	
    	
        // build the response from the results
        DataObject acknowlegement = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "ediFile");                  
        DataObject analyzerResult = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "analyzerResults");
        DataObject validationResult = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "validationResult");
               
        acknowlegement.setBytes("data", ack);
        response.setDataObject("acknowledgement", acknowlegement);
        response.setDataObject("analyzerResults", analyzerResult);
        response.setDataObject("validationResult", validationResult);
        
        return response;
    }		
    
    /**
     * Returns the first transaction of the first functional group; the loop returns on its first
     * pass, so later groups and documents are never examined. It returns null only when the group
     * list is null or empty.
     */
    private EDITransaction getHipaaDocument (EDIInterchange ediInter) {
    	List functionalGroupList = ediInter.getFunctionalGroups();
    	
    	if (functionalGroupList == null || functionalGroupList.isEmpty()) {
    		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0004"));
    		return null;
    	}

    	// only the first document of the first functional group is used
    	for (int i = 0 ; i < functionalGroupList.size() ; i++) {
    		LoopFunctionalGroup functionalGroup = (LoopFunctionalGroup) functionalGroupList.get(i);
    		List hipaaDocList = functionalGroup.getDocuments();
    		EDITransaction hipaaDoc =  (EDITransaction) hipaaDocList.get(0);
    		return (hipaaDoc);
    	}
    	
    	// should never get here
    	LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0004"));
    	return null;
    }
	
	/**
	 * For a 270, a blank member id counts as valid; otherwise it is valid only without a hyphen,
	 * so "ABC123" passes and "ABC-123" fails. Only the first subscriber loop is checked, and a
	 * null loop array fails.
	 */
	private boolean isMemberIdValid(com.webify.shared.edi.model.hipaa270.Hipaa270Document hipaa270Doc) {

		com.webify.shared.edi.model.hipaa270.Loop2000C[] loop2000c = EdiUtils.getSubscriberLoop(hipaa270Doc);
		if (loop2000c != null) {
			String memberId = loop2000c[0].getLoop2100C().getNm1().getNm109();
			if (StringUtils.isBlank(memberId))
				return true;
			else
				return !StringUtils.contains(memberId, '-');
		} else {
			return false;
		}
	}
	/**
	 * For a 271, a null member id fails, while an empty one passes because it contains no hyphen;
	 * otherwise the same hyphen rule as for a 270 applies.
	 */
	private boolean isMemberIdValid(com.webify.shared.edi.model.hipaa271.Hipaa271Document hipaa271Doc) {

		com.webify.shared.edi.model.hipaa271.Loop2000C[] loop2000c = EdiUtils.getSubscriberLoop(hipaa271Doc);
		if (loop2000c != null) {
			String memberId = loop2000c[0].getLoop2100C().getNm1().getNm109();
			
			return (memberId != null && !StringUtils.contains(memberId, '-'));
		} else {
			return false;
		}
	}
	/**
	 * The casts are needed because the argument is typed EDITransaction; without them overload
	 * resolution would pick this method again.
	 */
	private boolean isMemberIdValid(EDITransaction ediTxn) {
		if (ediTxn instanceof Hipaa270Document) {
			return isMemberIdValid((com.webify.shared.edi.model.hipaa270.Hipaa270Document) ediTxn);
		} else if (ediTxn instanceof Hipaa271Document) {
			return isMemberIdValid((com.webify.shared.edi.model.hipaa271.Hipaa271Document) ediTxn);
		}
		return false;
	}

	private byte[] generate997Acknowledgement(EDIInterchange ediInter, boolean isDocumentValid) {
		// first, let's get hipaa 270/271 document that we received
		EDITransaction ediTxn = (ediInter != null) ? getHipaaDocument(ediInter) : null;

		// This stream is only closed in the finally block; the template itself is loaded by
		// EdiUtils.getEmpty below.
		InputStream is = getClass().getResourceAsStream("skeleton_ack.edi");

		try {
			EDIInterchange edi = EdiUtils.getEmpty(EDIValidationServiceImpl.class ,"skeleton_ack.edi");
			// The template's first transaction is cast to Hipaa997Document, so the resource must
			// hold a 997 as its first document.
			Hipaa997Document hipaa997 = (Hipaa997Document) getHipaaDocument(edi);
			
			List loopsUnnamed0List = hipaa997.getLoopUnnamed0();
			LoopUnnamed0 loopUnnamed0 = (LoopUnnamed0) loopsUnnamed0List.get(0);
			
			// A 270 sets the functional identifier "HS" and transaction set code "270"; a 271 sets
			// "HB" and "271". Any other type leaves the template's values unchanged.
			if (ediTxn instanceof Hipaa270Document) {
				// update 997 with a requester code
				EdiUtils.updateHeaders(ediInter, "HS");
				hipaa997.getAk1().setAk101("HS");
				loopUnnamed0.getAk2().setAk201("270");
			} else if (ediTxn instanceof Hipaa271Document) {
				// update 997 with a responser code
				EdiUtils.updateHeaders(ediInter, "HB");
				hipaa997.getAk1().setAk101("HB");
				loopUnnamed0.getAk2().setAk201("271");
			} else {
				LOG.info(MessageFactory.getLogMessage("hc_cbs_service_Message_0001"));
			}
			
			// Echoes the incoming group's GS06 control number, so "1234" becomes 1234. A
			// non-numeric value, or a null ediInter after a failed parse, throws a
			// RuntimeException that is caught below.
			hipaa997.getAk1().setAk102(Integer.valueOf(((LoopFunctionalGroup)ediInter.getFunctionalGroups().get(0)).getGs().getGs06()));
			
			// AK501 and AK901 always move together: "A" for accepted, "R" for rejected.
			if (isDocumentValid) {
				loopUnnamed0.getAk5().setAk501("A");
				hipaa997.getAk9().setAk901("A");
			} else {
				loopUnnamed0.getAk5().setAk501("R");
				hipaa997.getAk9().setAk901("R");
			}

			return edi.emit();
		} catch (RuntimeException e) {
			// On any runtime failure the acknowledgement bytes become null, and process stores
			// that null in the response.
			LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0005"), e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0005"), e);
			}
		}
	}

}
