package com.lanrarix.addressing.finalist.api;

/**
 * <code>CandidateCase</code> allows to set the case of the returned fields in
 * the candidate address.
 */
public enum CandidateCase implements ICandidateCase {
	/**
	 * Each constant's getCase returns the constant itself.
	 */
	UPPER {
		@Override
		public ICandidateCase getCase() {
			return UPPER;
		}
	},
	LOWER {
		@Override
		public ICandidateCase getCase() {
			return LOWER;
		}
	},
	MIXED {
		@Override
		public ICandidateCase getCase() {
			return MIXED;
		}
	};
}
