/*
 * Fetches an art piece's full description through ArtPieceFullDescriptionSC, printing the stack
 * trace and returning null when that call throws.
 */
package eph.crg.xla.controller;

import eph.crg.xla.model.ArtPieceFullDescriptionTO;
import eph.crg.xla.servicelayer.ArtPieceFullDescriptionSC;

public class ArtPieceDetailDAO {
	
	public static ArtPieceFullDescriptionTO getArtPieceFullDescription(String artId){
		ArtPieceFullDescriptionTO objArtPieceFullDescriptionTO = new ArtPieceFullDescriptionTO();
		try{
			objArtPieceFullDescriptionTO = ArtPieceFullDescriptionSC.getArtPieceFullDescription(artId);			
		}catch(Exception e){
			e.printStackTrace();
			// Callers must null-check the result, because a failure yields null, not an empty
			// description.
			objArtPieceFullDescriptionTO = null;
		}
		return objArtPieceFullDescriptionTO;		
	}
}
