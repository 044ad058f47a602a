/*
 * Keeps per-vehicle stats in a static list indexed by the order of Add calls. That order must
 * match the texture list in VehicalTextures, since both are looked up with the same vehicle index.
 * At reads the list directly, so an index outside it throws.
 */
package com.garsalio.rushdrive;

import java.util.ArrayList;
import java.util.List;

public class VehicalData {
	
	static List<VehicalStatics> vehicalInfo = new ArrayList<VehicalStatics>();
	
	public static void Add(String vID,String name, int maxSpeed, float handling, float colOffsetX, float colOffsetY, int dUnlock,boolean select)
	{
		vehicalInfo.add(new VehicalStatics(vID,name, maxSpeed, handling, colOffsetX, colOffsetY, dUnlock, select));
	}
	
	public static VehicalStatics At(int index)
	{
		return vehicalInfo.get(index);
	}
	
	public static class VehicalStatics
	{
		public String name="";
		public String vehicalID="";
		/**
		 * These defaults are always replaced by the constructor.
		 */
		public int maxSpeed=25;
		public float colliderOffsetX=0;
		public float colliderOffsetY=0;
		public float handling=5;
		public int daysToUnlock=0;
		public boolean selectable=false;

		public VehicalStatics(String vID,String cName, int cMaxSpeed, float cHandling,float colOffsetX, float colOffsetY, int dUnlock, boolean select)
		{
			vehicalID=vID;
			name=cName;
			maxSpeed=cMaxSpeed;
			colliderOffsetX=colOffsetX;
			colliderOffsetY=colOffsetY;
			
			handling=cHandling;
			daysToUnlock=dUnlock;
			selectable=select;
		}
	}
}
