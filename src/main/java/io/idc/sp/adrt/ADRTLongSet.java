package io.idc.sp.adrt;

public class ADRTLongSet {
  private static final int LOAD_FACTOR=2;

  private static final int[] SIZES={
    5,11,17,
    37,67,131,257,521,
    1031,2053,4099,8209,16411,32771,65537,
    131101,262147,524309,1048583,
    2097169,4194319,8388617,16777259,33554467,67108879,134217757,
    268435459,536870923,1073741827,2147383649
  };

  private int sizeexp=0;
  private int count;

  private long[] keys;
  private int slots;

  private int iteratorIndex;
  private long iteratorKey;

  public ADRTLongSet() {
    super();
    keys=new long[SIZES[sizeexp]];
    slots=0;
    count=0;
  }

  private void rehash() {
    if((count*LOAD_FACTOR)>keys.length) {
      sizeexp++;
    }
    long[] newkeys=new long[SIZES[sizeexp]];

    int newslots=0;
    for(int i=0; i<keys.length; i++){
      if((keys[i]!=0L) && (keys[i]!=Long.MIN_VALUE)) {
        int index=(int)((keys[i]&0x7FFFFFFFFFFFFFFFL)%newkeys.length);
        int step=(int)((keys[i]&0x7FFFFFFFFFFFFFFFL)%(newkeys.length-2));
        while(newkeys[index]!=0L) {
          index=(index+1+step)%newkeys.length;
        }
        newkeys[index]=keys[i];
        newslots++;
      }
    }

    keys=newkeys;
    slots=newslots;
  }

  /**
   *Removes all keys from this set. This method does not deallocate the
   *existing array.
   */
  public void clear() {
    if(slots>0) {
      for(int i=0; i<keys.length; i++) {
        keys[i]=0L;
      }
      count=slots=0;
    }
  }

  /**
   *Checks whether this set contains the specified key.
   *@param key key whose presence is to be tested
   *@return <code>true</code> if this set contains the specified key
   */
  public boolean contains(long key) {
    if(key==0L){
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while(keys[index]!=key) {
      if(keys[index]==0L) {
        return false;
      }
      index=(index+1+step)%keys.length;
    }
    return true;
  }

  /**
   *Advances the iterator to the next key and returns whether advancing was
   *successful.
   *@return <code>true</code> if advancing to the next key was successful,
   *<code>false</code> otherwise
   */
  public boolean hasMoreIteratorElements() {
    while(iteratorIndex<keys.length) {
      iteratorKey=keys[iteratorIndex];
      iteratorIndex++;
      if((iteratorKey!=0L) && (iteratorKey!=Long.MIN_VALUE)) {
        if(iteratorKey==Long.MAX_VALUE) {
          iteratorKey=0L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   *Returns the current key of the iterator as a long value.
   *@return the current key of the iterator as a long value
   */
  public long nextIteratorKey() {
    return iteratorKey;
  }

  /**
   *Inserts the specified key into this set, unless it is there already.
   *@param key key to be stored in the set
   */
  public void put(long key) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while(keys[index]!=0L) {
      if(keys[index]==key) {
        return;
      }
      index=(index+1+step)%keys.length;
    }
    keys[index]=key;
    count++;
    slots++;
    if((slots*LOAD_FACTOR)>keys.length) {
      rehash();
    }
  }

  /**
   *Inserts every key of the specified set into this set.
   *@param values the set whose keys are to be stored in this set
   */
  public void put(ADRTLongSet values) {
    for(int i=0; i<values.keys.length; i++) {
      if((values.keys[i]!=0L) && (values.keys[i]!=Long.MIN_VALUE)) {
        put(values.keys[i]);
      }
    }
  }

  /**
   *Starts the iterator and ensures that the next key can be accessed.
   */
  public void startIterator() {
    iteratorIndex=0;
  }
}
