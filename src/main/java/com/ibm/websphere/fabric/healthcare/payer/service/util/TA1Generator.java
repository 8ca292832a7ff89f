/*
 * Builds a TA1 interchange acknowledgment from a raw X12 interchange. generateTA1 reads both
 * separators from fixed ISA offsets, splits the bytes into segments, and for each segment
 * splitcontent refills the shared _lst before the segment tag is checked. An ISA produces a reply
 * ISA with sender and receiver swapped, and an IEA appends the TA1 and a closing IEA. ta1,
 * rcontrolno and functionalCount accumulate and are never reset, so each instance serves one
 * document.
 */
package com.ibm.websphere.fabric.healthcare.payer.service.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class TA1Generator 
	{
		private List  _lst= new ArrayList();
		private   char fieldSeparator='*';
		private   char lineSeperator='~';
		
		/**
		 * Characters 1 through 9 of a random long's decimal text, so a leading minus sign is never
		 * kept; this nine-character value is the reply's control number in both ISA13 and IEA02.
		 */
		private String newcontrolno =Long.toString(new Random().nextLong()).substring(1, 10);
		
		/**
		 * Received ISA13, echoed as TA101; stays null until an ISA with at least 14 elements is
		 * read.
		 */
		private String rcontrolno=null;			
		private StringBuffer ta1=new StringBuffer();		
		private int functionalCount = 0;
		
				
		public byte[] generateTA1(byte[] ediDocument,boolean isEnvelopeValid)
		{
			//assuming isa always first segment of edi document,only 1 isa would present
			fieldSeparator=(char)ediDocument[3];
			// ISA is fixed width: the element separator is byte 3, right after "ISA", and the
			// segment terminator is byte 105; input shorter than 106 bytes throws
			// ArrayIndexOutOfBoundsException.
			lineSeperator=(char)ediDocument[105];
			
			StringTokenizer stz = new StringTokenizer(new String(ediDocument),String.valueOf(lineSeperator));
			while(stz.hasMoreTokens())
			{
					//get the segment value
					String segmentstr=(stz.nextToken()).trim();		
					
					// Segments without an element separator, such as a blank token after the last
					// terminator, are skipped below, though splitcontent still refills _lst for
					// them.
					int pos=segmentstr.indexOf(fieldSeparator);
					
					//turn segment into string seperated by field separator
					splitcontent(segmentstr);
												
					if (pos!=-1)
					{
						//if current segment is ISA
						if (segmentstr.substring(0,pos).equals("ISA"))
							buildSegmentISATab();
						
						//if current segment is GS
						if (segmentstr.substring(0,pos).equals("GS"))
						  functionalCount ++;
						
						//if  current segment is IEA
						if (segmentstr.substring(0,pos).equals("IEA"))
						{
							// TA1 and IEA are written only when IEA is seen, so input without an
							// IEA yields just the reply ISA.
							attachTA1(isEnvelopeValid);
							buildSegmentIEATab();
						}						
					}								
			}
			

			return ta1.toString().getBytes();
		}
		
			
		private void buildSegmentIEATab()
		{
			ta1.append("IEA");
			ta1.append(fieldSeparator);
			// IEA01 counts the groups of this interchange, which holds only the TA1, so none.
			ta1.append(0);
			ta1.append(fieldSeparator);
			ta1.append(newcontrolno);
			ta1.append(lineSeperator);		
		}	
		
		private void attachTA1(boolean isEnvelopeValid)
		{
			ta1.append("TA1");
			ta1.append(fieldSeparator);
			ta1.append(rcontrolno);
			ta1.append(fieldSeparator);
			ta1.append(new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis())));
			ta1.append(fieldSeparator);
			ta1.append(new SimpleDateFormat("HHmm").format(new Date(System.currentTimeMillis())));
			ta1.append(fieldSeparator);
			// TA104: A when the caller judged the envelope valid, R otherwise.
			if(isEnvelopeValid)
				ta1.append('A');
			else
				ta1.append('R');
			ta1.append(lineSeperator);		
		}	
		
		//turn segment into string seperated by field separator
		private void splitcontent(String segmentstr)
		{
			// Example: "GS*HS*A" gives ["GS","HS","A"]; adjacent separators give empty strings and
			// a trailing separator gives a trailing "".
			char[] set = segmentstr.toCharArray();
	        String str = "";
	        _lst.clear();
	        
	        for( int i = 0; i < set.length; ++i )
	        {
	        	
	                if( set[i] == fieldSeparator)
	                {
	                	_lst.add(str);
	                        str = "";
	                }else
	                {
	                        str += set[i];
	                }
	                
	        }
	        _lst.add(str);
	        
		}
		
		/**
		 * Index n of _lst is ISAnn, because index 0 holds the tag; ISA01 to ISA04 and ISA09 to
		 * ISA12 are copied as received, including the received date and time.
		 */
		private void buildSegmentISATab()
		{
			if(_lst!=null)
			{	
				ta1.append("ISA");
				
				if(_lst.size()>1)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(1));
				}
				
				if(_lst.size()>2)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(2));	
				}
				
				if(_lst.size()>3)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(3));
				}
				if(_lst.size()>4)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(4));
				}
				
				// The sender (ISA05/06) and receiver (ISA07/08) trade places, so the TA1 goes back
				// to the sender.
				if(_lst.size()>7)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(7));
				}
				
				if(_lst.size()>8)
				{
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(8));
				}
				
				if(_lst.size()>5)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(5));
				}
				
				if(_lst.size()>6)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(6));
				}
				
				if(_lst.size()>9)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(9));
				}
				
				if(_lst.size()>10)
				{
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(10));
				}
				
				if(_lst.size()>11)
				{	
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(11));
				}
				
				if(_lst.size()>12)
				{
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(12));
				}
				
				if(_lst.size()>13)
				{
					// The sender's control number is kept for TA101 and replaced in the reply by
					// this instance's own number.
					this.rcontrolno=(String)_lst.get(13);
					ta1.append(fieldSeparator);
					ta1.append(newcontrolno);
				}
				
				if(_lst.size()>14)
				{
					// ISA14 is forced to 0 so that no acknowledgment of this acknowledgment is
					// requested.
					ta1.append(fieldSeparator);
					ta1.append("0");
				}
				
				if(_lst.size()>15)
				{
					// ISA15 and ISA16 are copied; ISA16 is the last element, since the terminator
					// was used to split the segments.
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(15));
				}
				
				if(_lst.size()>16)
				{					
					ta1.append(fieldSeparator);
					ta1.append((String)_lst.get(16));					
					
				}
				
			}
			
			ta1.append(lineSeperator);
		}
	

	}
