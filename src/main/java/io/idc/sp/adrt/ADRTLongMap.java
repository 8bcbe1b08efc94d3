package io.idc.sp.adrt;

public class ADRTLongMap {
  private static final int LOAD_FACTOR=2;

  private static final int[] SIZES={
    5,11,17,
    37,67,131,257,521,
    1031,2053,4099,8209,16411,32771,65537,
    131101,262147,524309,1048583,
    2097169,4194319,8388617,16777259,33554467,67108879,134217757,
    268435459,536870923,1073741827,2147383649
  };

  private ADRTLongSet added=new ADRTLongSet();

  private int sizeexp=0;
  private int count;

  private long[] keys;
  private long[] values;
  private int slots;

  public ADRTLongMap(int expsize) {
    super();
    while(SIZES[sizeexp]<(expsize*LOAD_FACTOR)) {
      sizeexp++;
    }
    keys=new long[SIZES[sizeexp]];
    values=new long[SIZES[sizeexp]];
    slots=0;
    count=0;
  }

  public ADRTLongMap() {
    super();
    keys=new long[SIZES[sizeexp]];
    values=new long[SIZES[sizeexp]];
    slots=0;
    count=0;
  }

  private void rehash() {
    long[] newkeys=null,newvalues=null;

    if((count*LOAD_FACTOR)>keys.length) {
      sizeexp++;
      oldkeys=null;
      oldvalues=null;
      newkeys=new long[SIZES[sizeexp]];
      newvalues=new long[SIZES[sizeexp]];
    } else if(oldkeys!=null && oldkeys.length==keys.length) {
      newkeys=oldkeys;
      for(int j=0; j<newkeys.length; j++) {
        newkeys[j]=0L;
      }
      newvalues=oldvalues;
      oldkeys=keys;
      oldvalues=values;
    } else {
      oldkeys=keys;
      oldvalues=values;
      newkeys=new long[SIZES[sizeexp]];
      newvalues=new long[SIZES[sizeexp]];
    }

    int newslots=0;
    for(int i=0; i<keys.length; i++){
      if((keys[i]!=0L) && (keys[i]!=Long.MIN_VALUE)) {
        int index=(int)((keys[i]&0x7FFFFFFFFFFFFFFFL)%newkeys.length);
        int step=(int)((keys[i]&0x7FFFFFFFFFFFFFFFL)%(newkeys.length-2));
        while(newkeys[index]!=0L) {
          index=(index+1+step)%newkeys.length;
        }
        newkeys[index]=keys[i];
        newvalues[index]=values[i];
        newslots++;
      }
    }

    keys=newkeys;
    values=newvalues;
    slots=newslots;
  }

  /**
   *Removes all entries from this map. This method does not deallocate the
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
   *Compute the closure of the set given as argument based on the current
   *entries of the map.
   *@param values the set that is to be modified by computing the closure
   */
  public void closure(ADRTLongSet values) {
    boolean changed;
    do {
      changed=false;
      added.clear();
      values.startIterator();
      while(values.hasMoreIteratorElements()) {
        startIterator(values.nextIteratorKey());
        while(hasMoreIteratorElements()) {
          long value=nextIteratorValue();
          if(!values.contains(value)) {
            added.put(value);
            changed=true;
          }
        }
      }
      if(changed) {
        values.put(added);
      }
    }while(changed);
  }

  /**
   *Checks whether this map contains the specified key.
   *@param key key whose presence is to be tested
   *@return <code>true</code> if this map contains the specified key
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
   *Checks whether this map contains the specified key-value pair.
   *@param key key whose presence is to be tested
   *@param value value whose presence is to be tested
   *@return <code>true</code> if this map contains the specified key-value
   *pair
   */
  public boolean contains(long key, long value) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while((keys[index]!=key) || (values[index]!=value)) {
      if(keys[index]==0L) {
        return false;
      }
      index=(index+1+step)%keys.length;
    }
    return true;
  }

  /**
   *Counts the number of occurrences of the specified key.
   *@param key key whose number of occurrences is to be counted
   *@return the number of occurrences of the specified key.
   */
  public int count(long key) {
    int numocc=0;

    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while(keys[index]!=0L) {
      if(keys[index]==key) {
        numocc++;
      }
      index=(index+1+step)%keys.length;
    }
    return numocc;
  }

  /**
   *Returns the value associated with the specified key.
   *@param key key whose associated value is to be returned
   *@return the value associated with the specified key,
   *or <code>-1L</code> if no such key exists.
   */
  public long get(long key) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while(keys[index]!=key) {
      if(keys[index]==0L) {
        return -1L;
      }
      index=(index+1+step)%keys.length;
    }
    return values[index];
  }

  private long iteratorThekey;
  private int iteratorIndex;
  private int iteratorStep;
  private long iteratorKey;
  private long iteratorValue;
  private long[] oldkeys;
  private long[] oldvalues;

  /**
   *Advances the iterator to the next element and returns whether advancing was
   *successful.
   *@return <code>true</code> if advancing to the next element was successful,
   *<code>false</code> otherwise
   */
  public boolean hasMoreIteratorElements() {
    boolean hasOne=false;

    if(iteratorStep==0) {
      while(iteratorIndex<keys.length) {
        iteratorKey=keys[iteratorIndex];
        if((iteratorKey!=0L) && (iteratorKey!=Long.MIN_VALUE)) {
          if(iteratorKey==Long.MAX_VALUE) {
            iteratorKey=0L;
          }
          iteratorValue=values[iteratorIndex];
          iteratorIndex++;
          return true;
        } else {
          iteratorIndex++;
        }
      }
      return false;
    } else {
      do {
        iteratorKey=keys[iteratorIndex];
        if(iteratorKey==0L) {
          break;
        }
        if(iteratorKey==iteratorThekey) {
          if(iteratorKey==Long.MAX_VALUE) {
            iteratorKey=0L;
          }
          iteratorValue=values[iteratorIndex];
          iteratorIndex=(iteratorIndex+iteratorStep)%keys.length;
          hasOne=true;
          break;
        }
        iteratorIndex=(iteratorIndex+iteratorStep)%keys.length;
      } while(true);
      return hasOne;
    }
  }

  /**
   *Inserts the specified key-value pair into this map.
   *@param key key to be stored in the map
   *@param value value to be stored in the map
   */
  public void insert(long key, long value) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    int index2=-1;
    while(keys[index]!=0L) {
      if(keys[index]==key) {
        if(values[index]==value) {
          return;
        }
      } else if(keys[index]==Long.MIN_VALUE) {
        index2=index;
      }
      index=(index+1+step)%keys.length;
    }
    if(index2!=-1) {
      index=index2;
    }
    keys[index]=key;
    values[index]=value;
    count++;
    if(index2==-1) {
      slots++;
    }
    if((slots*LOAD_FACTOR)>keys.length) {
      rehash();
    }
  }

  /**
   *Returns the current key of the iterator as a long value.
   *@return the current key of the iterator as a long value
   */
  public long nextIteratorKey() {
    return iteratorKey;
  }

  /**
   *Returns the current value of the iterator as a long value.
   *@return the current value of the iterator as a long value
   */
  public long nextIteratorValue() {
    return iteratorValue;
  }

  /**
   *Inserts the specified key-value pair into this map. If the specified key
   *occurs already in this map all existing key-value pairs with this key are
   *removed before the specified key-value pair is inserted.
   *@param key key to be stored in the map
   *@param value value to be stored in the map
   */
  public void put(long key, long value) {
    remove(key);
    insert(key,value);
  }

  /**
   *Removes all key-value pairs with the specified key.
   *@param key entries with this key are removed
   */
  public void remove(long key) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }
    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while(keys[index]!=0L) {
      if(keys[index]==key) {
        keys[index]=Long.MIN_VALUE;
        count--;
      }
      index=(index+1+step)%keys.length;
    }
  }

  /**
   *Removes the key-value pair with the specified key and value.
   *@param key key of the entry that is to be removed
   *@param value value of the entry that is to be removed
   */
  public void remove(long key, long value) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }
    int index=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    int step=(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
    while((keys[index]!=key) || (values[index]!=value)) {
      if(keys[index]==0L) {
        return;
      }
      index=(index+1+step)%keys.length;
    }
    keys[index]=Long.MIN_VALUE;
    count--;
  }

  /**
   *Returns the number of key-value pairs in this map.
   *@return the number of key-value pairs in this map
   */
  public int size(){
    return count;
  }

  /**
   *Starts the iterator and ensures that the next element can be accessed.
   */
  public void startIterator() {
    iteratorIndex=0;
    iteratorStep=0;
  }

  /**
   *Starts the iterator and ensures that the next element can be accessed.
   *@param key each entry with this key will be visited by the iterator
   */
  public void startIterator(long key) {
    if(key==0L) {
      key=Long.MAX_VALUE;
    }

    iteratorThekey=key;
    iteratorIndex=(int)((key&0x7FFFFFFFFFFFFFFFL)%keys.length);
    iteratorStep=1+(int)((key&0x7FFFFFFFFFFFFFFFL)%(keys.length-2));
  }

  /**
   *Returns the description of the object.
   *@return the description of the object
   */
  @Override
  public String toString() {
    return getClass().getName()+"[Size="+count+"]";
  }
}
