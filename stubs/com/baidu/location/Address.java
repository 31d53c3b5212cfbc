// Stand-in for the Baidu location SDK (service not reachable here): the address of a fix.
package com.baidu.location;

public class Address {
    public String address;
    public String city;
    public String district;
    public String town;
    public String street;
}
