/*
 * Takes a sensor's 40 calibration parameters, one float per setter. CgmParser.getDeviceConfig
 * calls these setters in payload order, which differs from the order they are declared in here.
 */
package com.zenlator.blecomm.parser;

/**
 * A sensor's calibration configuration as CgmParser.getDeviceConfig fills it: the app's entity
 * class implements it and is registered with CgmParser.setDeviceConfigClass.
 */
public interface CgmConfigEntity {
    /**
     * setEt is the only setter whose place matches: first here and first on the wire.
     */
    void setEt(float et);
    void setIb(float ib);
    void setIl(float il);
    void setIu(float iu);
    void setIr(float ir);
    void setIrd(float ird);
    void setIrf(float irf);
    void setIrsc(float irsc);
    /**
     * inl0 and inl1 are declared in this order but read in reverse, inl1 before inl0.
     */
    void setInl0(float inl0);
    void setInl1(float inl1);
    void setRl(float rl);
    void setRu(float ru);
    void setRr(float rr);
    void setRrf(float rrf);
    void setRrsc(float rrsc);
    void setRrcph(float rrcph);
    void setRrcsh(float rrcsh);
    void setRns(float rns);
    void setSfl(float sfl);
    void setSfu(float sfu);
    void setCf(float cf);
    void setCf1(float cf1);
    void setCf2(float cf2);
    void setCf3(float cf3);
    void setCf4(float cf4);
    void setCf5(float cf5);
    void setCfh2(float cfh2);
    void setCfh3(float cfh3);
    void setCfh4(float cfh4);
    void setCfls(float cfls);
    void setCfus(float cfus);
    void setOfs(float ofs);
    void setOfs1(float ofs1);
    void setOfs2(float ofs2);
    void setOfs3(float ofs3);
    void setOfs4(float ofs4);
    void setOfs5(float ofs5);
    void setOfsh2(float ofsh2);
    void setOfsh3(float ofsh3);
    /**
     * setOfsh4 is declared last but is read as the 19th float; setIrsc takes the last of the 40
     * floats.
     */
    void setOfsh4(float ofsh4);
}
