/*
 * Parses an SVG file on a background thread into an ordered list of map shapes and posts that
 * list, with the document's width and height, to a LiveData. The public entry points record the
 * callback and pass the file to decodeSvg. decodeSvg queues a task on a single-thread executor, so
 * loads run one after another in call order. getObjectType classifies each path element from its
 * id, its label and any availability data, and the element is wrapped in the matching SvgDraw
 * subclass.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Path;

import androidx.core.graphics.PathParser;
import androidx.lifecycle.MutableLiveData;

import com.brivavia.wisdom.bean.model.SpaceAvailabilityModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SvgLoader {

    private MutableLiveData<LoadResult> mLocalCallback;

    private ExecutorService mExecutorService;

    private Future mFuture;

    private List<SpaceAvailabilityModel> mAvailabilityModels;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes sure it is created only once.
     */
    private static class SvgLoaderHolder {
        private static final SvgLoader loader = new SvgLoader();
    }

    private SvgLoader() {
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public static SvgLoader getInstance() {
        return SvgLoaderHolder.loader;
    }

    /**
     * mLocalCallback is shared by all calls, but each task captures it when submitted, so a
     * queued load still posts to the LiveData of the call that requested it.
     */
    public void getSvgListFormFile(String filePath, MutableLiveData<LoadResult> callback) {
        try {
            mLocalCallback = callback;
            decodeSvg(new File(filePath), new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the path overload. The empty availability list makes getObjectType skip both
     * availability branches.
     */
    public void getSvgListFormFile(File file, MutableLiveData<LoadResult> callback) {
        try {
            mLocalCallback = callback;
            decodeSvg(file, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only overload that passes availability data. That data lets areas labelled
     * availableArea_site or availableArea become selectable or not selectable.
     */
    public void getSvgListFormFile(String filePath, List<SpaceAvailabilityModel> availabilityModelList, MutableLiveData<LoadResult> callback) {
        try {
            mLocalCallback = callback;
            decodeSvg(new File(filePath), availabilityModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void decodeSvg(File file, List<SpaceAvailabilityModel> availability) {
        final MutableLiveData<LoadResult> localCallback = mLocalCallback;
        mFuture = mExecutorService.submit(() -> {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            FileInputStream inputStream = null;
            List<Object> graphs = new ArrayList<>();
            // A null file ends the task silently, and a missing file does the same below, so the
            // callback gets no value in either case.
            if (file == null) {
                return;
            }
            try {
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                    Element documentElement = documentBuilderFactory.newDocumentBuilder().parse(inputStream).getDocumentElement();

                    // getElementsByTagName returns matching elements at any depth, so paths inside
                    // groups are included, in document order.
                    NodeList elements = documentElement.getElementsByTagName(OBJECT_PATH);

                    List<Object> textDraws = new ArrayList<>();
                    List<Object> availableDraws = new ArrayList<>();
                    List<Object> backgroundDraws = new ArrayList<>();
                    List<Object> elementDraws = new ArrayList<>();

                    // An element that throws while being parsed ends the whole load, because the
                    // catch is outside this loop.
                    for (int i = 0; i < elements.getLength(); i++) {
                        Element element = (Element) elements.item(i);

                        // getAttribute returns an empty string for an absent attribute, so
                        // getObjectType receives non-null id and label values.
                        Path path = PathParser.createPathFromPathData(element.getAttribute("d"));
                        String id = element.getAttribute("id");
                        String color = element.getAttribute("inkscape:highlight-color");
                        String label = element.getAttribute("inkscape:label");

                        switch (getObjectType(id, label, availability)) {

                            case TYPE_TEXT:
                                textDraws.add(new SvgSubstanceDraw(path, id, label));
                                break;

                            case TYPE_BACKGROUND_PATH:
                                backgroundDraws.add(new SvgBackgroundDraw(path, id, color, label));
                                break;

                            case TYPE_BACKGROUND_ELEMENT:
                                elementDraws.add(new SvgSubstanceDraw(path, id, label));
                                break;

                            case TYPE_AVAILABLE_AREA:
                            case TYPE_SELECTABLE_AREA:
                                // Available and selectable areas both become selectable draws. The
                                // label slot receives getAreaType's result, so getLabel on these
                                // returns site_id or js_id rather than the inkscape label.
                                availableDraws.add(new SvgAvailableDraw(path, id, color, getAreaType(label), true));
                                break;

                            case TYPE_NOT_SELECTABLE_AREA:
                                availableDraws.add(new SvgAvailableDraw(path, id, color, getAreaType(label), false));
                                break;

                        }
                    }
                    //background
                    graphs.addAll(backgroundDraws);
                    //available
                    graphs.addAll(availableDraws);
                    //element
                    graphs.addAll(elementDraws);
                    //text
                    graphs.addAll(textDraws);

                    // graphs holds backgrounds, then areas, then EnterSign elements, then text,
                    // each group in document order, so drawing the list in order paints text last.
                    if (localCallback != null) {
                        try {
                            // Width and height are parsed as floats and truncated, so "800.5"
                            // becomes 800. A missing attribute throws NumberFormatException, which
                            // is caught here, so nothing is posted.
                            localCallback.postValue(new LoadResult((int) Float.parseFloat(documentElement.getAttribute(ATTR_WIDTH)), (int) Float.parseFloat(documentElement.getAttribute(ATTR_HEIGHT)), graphs));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    ///----------------------------------------------------------------------------------------------

    private int getObjectType(String id, String label, List<SpaceAvailabilityModel> availabilityModelList) {
        // Base type from the id alone. An all-digit id such as "12" gives TYPE_AVAILABLE_AREA, an
        // id containing "path" such as "path42" gives TYPE_BACKGROUND_PATH, and anything else,
        // including an empty id, gives TYPE_TEXT.
        int type;
        if (id.matches("[0-9]+")) {
            type = TYPE_AVAILABLE_AREA;
        } else {
            if (id.contains(OBJECT_PATH)) {
                type = TYPE_BACKGROUND_PATH;
            } else {
                type = TYPE_TEXT;
            }
        }

        // The EnterSign label overrides every other rule, including the availability data.
        if ("EnterSign".equals(label)) {
            return TYPE_BACKGROUND_ELEMENT;
        }

        // A null list keeps the id-based type, and so does an empty one, because both branches
        // below test isEmpty.
        if (availabilityModelList == null) {
            return type;
        }
        // With data present, the label decides the result even for non-numeric ids. Id "12" with a
        // model whose siteID is "12" and isUse is 0 returns TYPE_SELECTABLE_AREA; with no such
        // match, including isUse 1, it returns TYPE_NOT_SELECTABLE_AREA.
        if (!availabilityModelList.isEmpty() && "availableArea_site".equals(label)) {
            for (SpaceAvailabilityModel model : availabilityModelList) {
                if (id.equals(model.getSiteID()) && 0 == model.getIsUse()) {
                    return TYPE_SELECTABLE_AREA;
                }
            }
            return TYPE_NOT_SELECTABLE_AREA;
        } else if (!availabilityModelList.isEmpty() && "availableArea".equals(label)) {
            for (SpaceAvailabilityModel model : availabilityModelList) {
                if (model.getSonInfo() != null && !model.getSonInfo().isEmpty()) {
                    for (SpaceAvailabilityModel.SonInfo sonInfo : model.getSonInfo()) {
                        if (id.equals(sonInfo.getJsID()) && 0 == sonInfo.getIsUse()) {
                            return TYPE_SELECTABLE_AREA;
                        }
                    }
                }
            }
            return TYPE_NOT_SELECTABLE_AREA;
        }

        // Reached when the label is neither availability label, so the id-based type stands.
        return type;
    }

    private String getAreaType(String label) {
        // Any label other than availableArea_site, null included, maps to js_id.
        return "availableArea_site".equals(label) ? "site_id" : "js_id";
    }


    ///----------------------------------------------------------------------------------------------

    private static final String ATTR_HEIGHT = "height";
    private static final String ATTR_WIDTH = "width";
    public static final String OBJECT_GROUP = "g";
    public static final String OBJECT_PATH = "path";
    public static final String OBJECT_TYPE = "type";
    public static final String OBJECT_STYLE = "style";
    /**
     * Type codes shared with SvgBean's switch. Only the last two depend on availability data, and
     * decodeSvg draws types 4 and 5 the same way.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_BACKGROUND_PATH = 2;
    public static final int TYPE_BACKGROUND_ELEMENT = 3;
    public static final int TYPE_AVAILABLE_AREA = 4;
    public static final int TYPE_SELECTABLE_AREA = 5;
    public static final int TYPE_NOT_SELECTABLE_AREA = 6;
}
