/*
 * Loads VoD lists from a path given by the caller, or from a built-in template chosen by list
 * type. Templates are filled with the item type and an optional term. performAction and
 * getRequestString pass identical arguments, so the request made and the string reported match.
 */
package net.belbetec.api.request.VoD;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.Common.iTypes;
import net.belbetec.api.response.VoD.VoDMainResponse;

public class VoDDA extends BaseServerDA {

	public enum VoDListType {
		General,
		Promoted,
		Popular,
		Genres,
		Search
	}

	private iTypes mType;
	private String mTerm;

	/**
	 * Indexed by VoDListType ordinal, so the entries must stay in enum order. Genres (index 3)
	 * takes the type and then the genre term; Search (index 4) takes the type and then the title
	 * term.
	 */
	private static final String[] ACTIONS_DEFAULT_RES_KEYS = {
			"/filter/%s/?sort=-views&limit=24",
			"/filter/%s/?sort=-views&limit=24&cat=promoted",
			"/filter/%s/?sort=-views&limit=24&cat=popular",
			"/filter/%1$s/?filters=genre:%2$s",
			"/filter/%1$s/?filters=title__icontains:%2$s&sort=-views&limit=24"
	};

	public VoDDA(String apiMethod) {
		super(apiMethod);
		mTerm = null;
	}

	public VoDDA(String apiMethod, String term) {
		super(apiMethod);
		mTerm = term;
	}

	/**
	 * A list type whose ordinal has no entry in the array throws ArrayIndexOutOfBoundsException
	 * here.
	 */
	public VoDDA(iTypes type, VoDListType listType) {
		super(ACTIONS_DEFAULT_RES_KEYS[listType.ordinal()]);
		mType = type;
		mTerm = null;
	}

	public VoDDA(iTypes type, VoDListType listType, String term) {
		this(type, listType);
		mTerm = term;
	}
    
	@Override
	public VoDMainResponse performAction() {
		// The path-only constructors leave mType null, and in that case null is passed as the
		// first argument.
		if(mType != null) {
			return getRequest(VoDMainResponse.class, mType.toString(), mTerm);
		} else {
			return getRequest(VoDMainResponse.class, null, mTerm);
		}
	}

    @Override
    public String getRequestString() {
        if (mType != null) {
            return super.actionString(mType.toString(), mTerm);
        } else {
            return super.actionString(null, mTerm);
        }
    }
}
