package org.a.a.a;

/** A growable list of ints.
  *
  */
final class ad {

    private int[] a;
    private int b;

    /**
     * Grows to i+15 slots and copies the old values. For example, capacity 16 needing 17 gives 32.
     */
    private void c(int i) {
    	if (a==null)
    		a=new int[i+15];
    	else if (i>a.length) {
            int[] t=new int[i+15];
            System.arraycopy(a, 0, t, 0, a.length);
            a=t;
    	}
    }

    public int a() {
        return b;
    }
    
    public int a(int i) {
        return a[i];
    }

    /**
     * Empties the list but keeps the array.
     */
    public void b() {
        b=0;
    }
    
    public void b(int i) {
        c(b+1);
        a[b++]=i;
    }

}
