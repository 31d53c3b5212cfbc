/*
 * Wraps a HashMap of a given initial capacity and passes each call straight to it, so lookups,
 * replacement and null handling follow HashMap.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import java.util.Collection;
import java.util.HashMap;

class DV_HashMap<K,V>
{
    private HashMap<K,V>        mHashMap;

    // cons

    public DV_HashMap(int count)
    {
        mHashMap = new HashMap<K, V>(count);
    }


    // public methods

    public void clear() {
        mHashMap.clear();
    }

    public V get(K key) {
        return mHashMap.get(key);
    }

    public V put(K key, V val) {
        return mHashMap.put(key, val);
    }

    public void putAll(DV_HashMap<K, V> hashMap) {
        // Copies every entry of the other map; a key already present takes the other map's value.
        mHashMap.putAll(hashMap.mHashMap);
    }

    public V remove(K key) {
        return mHashMap.remove(key);
    }

    public int size()
    {
        return mHashMap.size();
    }

    public Collection<V> values() {
        // This is HashMap's live view, so removing from it removes from this map.
        return mHashMap.values();
    }

}
