package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class Convert2Dto3D {
    public static java.io.File convertTo2D(java.io.File a0) throws com.commonplatform.dataio.Convert2D3DException {
        return null;
    }
    public static com.welvitix.chemicalsample.ChemicalSample getChemicalSampleFrom2DFile(java.io.File a0) throws com.commonplatform.dataio.Convert2D3DException {
        return null;
    }
}
