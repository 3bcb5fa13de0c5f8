/*
 * Growable int list. add appends, growing the array to the needed size plus 15 and copying old
 * entries; clear only resets the count and keeps the array.
 */
package org.a.a.a;

/** A growable list of ints.
  *
  */
final class ad {

    private int[] data;
    private int size;

    private void ensureCapacity(int i) {
    	if (data==null)
    		data=new int[i+15];
    	else if (i>data.length) {
            int[] t=new int[i+15];
            System.arraycopy(data, 0, t, 0, data.length);
            data=t;
    	}
    }

    public int size() {
        return size;
    }
    
    public int elementAt(int i) {
        return data[i];
    }

    public void clear() {
        size=0;
    }
    
    public void add(int i) {
        ensureCapacity(size+1);
        data[size++]=i;
    }

}
