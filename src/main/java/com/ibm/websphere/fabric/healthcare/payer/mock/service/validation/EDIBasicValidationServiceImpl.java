package com.ibm.websphere.fabric.healthcare.payer.mock.service.validation;

import com.ibm.websphere.fabric.healthcare.payer.service.util.IConstant;
import com.ibm.websphere.fabric.healthcare.payer.service.util.TA1Generator;
import com.ibm.websphere.fabric.industry.support.g11n.MessageFactory;
import com.ibm.websphere.fabric.industry.support.util.IndustrySupportUtil;
import com.webify.shared.edi.model.EDIInterchange;
import com.webify.shared.edi.model.EDIParseException;
import com.webify.shared.edi.model.LoopFunctionalGroup;

import commonj.sdo.DataObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This implementation class provides a service for EDI structure and a minimal set of other validations 
 * This version of EDIValidationImpl takes the 270 / 271 transactions and returns a TA1 Acknowledgement 
 */

public class EDIBasicValidationServiceImpl implements IConstant {

    /** Initialize the Logging Category */
    private static final Log LOG = LogFactory.getLog(EDIBasicValidationServiceImpl.class);    

    /** 
     * empty constructor 
     */
	public EDIBasicValidationServiceImpl() {
		super();
	}
	
    /** 
     * Method to perform EDI File validation using the EDI Parse Service and generate a TA1 Acknowledgement
     * @param request containing EDI file & Analyzer Results
     * @return response containing the acknowledgement and other validation results
     */
    public DataObject process(DataObject request) throws ValidationException {
            	
    	DataObject ediFile = request.getDataObject("ediFile");
    	byte[] data = ediFile.getBytes("data");
        
        if(data == null)
            throw new ValidationException(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0001"));

        boolean isEnvelopeValid = false;
    	
    	try {
    		EDIInterchange ediInter = EDIInterchange.parse(data);
    		
    		// Only the first functional group is checked. Missing groups or segments throw here
    		// and are caught below, leaving the envelope invalid.
    		LoopFunctionalGroup functionalGroup = (LoopFunctionalGroup) ediInter.getFunctionalGroups().get(0);
        	// The envelope is valid only when GS08 equals this exact value.
        	if(functionalGroup.getGs().getGs08().equals("004010X092A1"))
    			isEnvelopeValid = true;
    		
    	} catch (EDIParseException e) {
    		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0002"), e);    
    	} catch(NullPointerException npe) {
    		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0003"), npe);
    	} 

    	/* generate the validation response */
        DataObject response = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi","ValidationResponse" );
        
        //call the TA1 generator here:
        TA1Generator ta1 = new TA1Generator();
        // The TA1 is built from the raw bytes, not the parsed interchange, so it is produced even
        // when parsing failed.
        byte[] ack = ta1.generateTA1(data, isEnvelopeValid);     	
    	
        //build the response from the results
        DataObject acknowlegement = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "ediFile");
         
        DataObject analyzerResult = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "analyzerResults");
         
        DataObject validationResult = IndustrySupportUtil.createDO("http://www.webifysolutions.com/healthcare/common/validation/edi", "validationResult");
               
        acknowlegement.setBytes("data", ack);
        response.setDataObject("acknowledgement", acknowlegement);
        response.setDataObject("analyzerResults", analyzerResult);
        response.setDataObject("validationResult", validationResult);
        
        return response;
    }		
}
