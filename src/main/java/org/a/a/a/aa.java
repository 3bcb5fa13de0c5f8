package org.a.a.a;

public class aa extends h implements al {

    protected transient int d;

	/**
	 * The index is kept in d and returned by e_().
	 */
	aa(ac ownerDocument, int index) {
        super(ownerDocument, null);
        this.d = index;
        d(true);
    }

    // loads the data lazily from the owner by index
    @Override
    protected void d_() {
  		d(false);
        a=((ac)m()).h(d);
    }

    @Override
    public int e_() {
		return d;
	}
}
