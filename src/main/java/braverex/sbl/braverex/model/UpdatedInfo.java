/*
 * Carries a last-updated value, a session date and assembly and session IDs, all as Strings that
 * are set and read without conversion or validation.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class UpdatedInfo implements Serializable  
{
	private static final long serialVersionUID = 1L;
		private String LastUpdated;
		private String Sessiondate;
		/**
		 * IDs are text, so "02" and "2" are unequal under equals; matching records depends on
		 * every caller using one format.
		 */
		private String AssemblyID;
		private String SessionID;
		
	public String getLastUpdated() {
			return LastUpdated;
		}
		public void setLastUpdated(String lastUpdated) {
			LastUpdated = lastUpdated;
		}
		public String getSessiondate() {
			return Sessiondate;
		}
		public void setSessiondate(String sessiondate) {
			Sessiondate = sessiondate;
		}
		public String getAssemblyID() {
			return AssemblyID;
		}
		public void setAssemblyID(String assemblyID) {
			AssemblyID = assemblyID;
		}
		public String getSessionID() {
			return SessionID;
		}
		public void setSessionID(String sessionID) {
			SessionID = sessionID;
		}
}
