/*
 * Loads an SVG floor plan from a file or stream and parses every path element on a background
 * thread into SvgBean shapes. Each shape is classified by its id and inkscape:label. When
 * availability data is present, labelled areas are also marked selectable or not. The ordered list
 * is then handed to the UI thread for drawing and tap hit-testing. Measurement derives one scale
 * from the combined bounds of all paths. onDraw applies that scale, and ACTION_DOWN divides touch
 * points by the same factors. setMarkMap must be called before loading, because availability is
 * applied only while parsing.
 */
package com.brivavia.wisdom.view.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.brivavia.wisdom.bean.model.SpaceAvailabilityModel;
import com.brivavia.wisdom.ui.activity.space.OnItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @Description: Svg画布视图
 * @Title: MapView
 */
public class MapView extends View {

    public final static String OBJECT_TYPE = "type";
    public final static String OBJECT_PATH = "path";
    public final static String OBJECT_GROUP = "g";
    public final static String OBJECT_STYLE = "style";
    /**
     * 文本节点标记
     */
    public final static int TYPE_TEXT = 0x01;
    /**
     * 背景节点标记
     */
    public final static int TYPE_BACKGROUND_PATH = 0x02;
    /**
     * 背景图片
     */
    public final static int TYPE_BACKGROUND_ELEMENT = 0x03;

    /**
     * 可点击区域
     */
    public final static int TYPE_AVAILABLE_AREA = 0x04;

    /**
     * 可预定区域
     */
    public final static int TYPE_SELECTABLE_AREA = 0x05;

    /**
     * 不可预定区域
     */
    public final static int TYPE_NOT_SELECTABLE_AREA = 0x06;

    /**
     * 浅蓝色
     */
    public final static int lightBlue = 0xFF7E98A4;

    /**
     * 图形列表
     */
    private List<SvgBean> svgBeans = new ArrayList<>();
    /**
     * Availability records consulted during parsing. When the list is empty, no shape is marked
     * selectable or not selectable.
     */
    private List<SpaceAvailabilityModel> mAvailabilityModels;

    private OnItemClickListener<SvgBean> mOnItemClickListener;
    private Paint paint;

    /**
     * The shape drawn as selected. onDraw compares each item to it by reference.
     */
    private SvgBean select;
    /**
     * Union of all path bounds, null until a load finishes. The loader sets it before posting the
     * layout request, so the next onMeasure can use it.
     */
    private RectF totalRect;
    /**
     * Horizontal drawing uses scale times 0.99 and vertical uses scale. Touch handling must divide
     * by the same pair.
     */
    private float scale = 1.0f;
    InputStream inputStream;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // 初始化
        svgBeans = new ArrayList<>();
        mAvailabilityModels = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The height is at least 1500 px whatever the parent offers, and both dimensions are then
        // forced EXACTLY.
        int mapHeight = Math.max(h, 1500);
        if (null != totalRect) {
            // The scale fits the map to the width, with 2 units of slack, and to the height, and
            // the smaller factor wins. Example: w=1080, h=1920, bounds 1000x800 gives s1 =
            // 1080/1002 ≈ 1.078 and s2 = 1920/800 = 2.4, so scale ≈ 1.078.
            float s1 = w / (totalRect.width() + 2);
            float s2 = mapHeight / totalRect.height();
            scale = Math.min(s1, s2);
        }
        int width = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(mapHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The x axis is shrunk an extra 1% compared with y. This leaves a small horizontal margin.
        canvas.scale(scale * 0.99f, scale);
        for (SvgBean item : svgBeans) {
            item.drawItem(canvas, paint, select == item);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Hit-testing runs in list order. Background paths come first in that order, so
                // they are tested before clickable areas.
                for (SvgBean svgBean : svgBeans) {
                    // Touch coordinates are divided by the drawing scales to get SVG units; the
                    // first matching shape in list order is selected.
                    if (svgBean.isTouch(event.getX() / (scale * 0.99f), event.getY() / scale)) {
                        select = svgBean;
                        if (null != mOnItemClickListener)
                            mOnItemClickListener.onItemClick(svgBean);
                        invalidate();
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // Only ACTION_DOWN is handled. The super result is returned, and for a non-clickable View
        // that result is false, so later events of the gesture are not delivered.
        return super.onTouchEvent(event);
    }

    /**
     * 从文件中加载
     *
     */
    public void fromFile(File file, OnItemClickListener<SvgBean> listener) throws Exception {
        if (!file.exists()) {
            throw new Exception("file not find");
        }

        if (file.length() <= 0) {
            throw new Exception("file size exception");
        }
        // Replaces the shape list with an empty one. Loaded shapes are appended to whatever list
        // svgBeans refers to when the UI-thread post runs.
        invalidate();
        svgBeans = new ArrayList<>();
        // The stream opened here is closed by the loader thread, because closeStream is true.
        inputStream = new FileInputStream(file);
        setOnItemClickListener(listener);
        new LoadThread(inputStream, true).start();
    }

    public void fromFile(File file) throws Exception {
        if (!file.exists()) {
            throw new Exception("file not find");
        }

        if (file.length() <= 0) {
            throw new Exception("file size exception");
        }
        invalidate();
        svgBeans = new ArrayList<>();
        inputStream = new FileInputStream(file);
        new LoadThread(inputStream, true).start();
    }

    /**
     * The caller owns this stream, so the loader does not close it. svgBeans is not reset here, so
     * new shapes are added after any existing ones.
     */
    public void fromFile(InputStream inputStream, OnItemClickListener<SvgBean> listener) throws Exception {
        this.inputStream = inputStream;
        setOnItemClickListener(listener);
        new LoadThread(inputStream, false).start();
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<SvgBean> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置区域可用状态数据
     */
    public void setMarkMap(List<SpaceAvailabilityModel> markMap) {
        // Stores the caller's list reference. It must be non-null when a load runs, because the
        // loader calls isEmpty on it.
        this.mAvailabilityModels = markMap;
    }

    /**
     * 加载Svg
     */
    private class LoadThread extends Thread {

        private final InputStream stream;
        /**
         * Whether the loader closes the stream in its finally block.
         */
        private final boolean closeStream;

        LoadThread(InputStream stream, boolean closeStream) {
            this.stream = stream;
            this.closeStream = closeStream;
        }

        @Override
        public void run() {
            super.run();
            // Create a new document builder factory
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止解析外部实体
            try {
                // Turns off external general and parameter entities. If the parser rejects either
                // feature, the failure is ignored and parsing goes on with default settings.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }

            DocumentBuilder builder;
            try {
                builder = factory.newDocumentBuilder();
                Document document = builder.parse(stream);
                // Get the svg element
                Element documentElement = document.getDocumentElement();
                // Collects path elements at any depth, including inside groups, in document order.
                NodeList pList = documentElement.getElementsByTagName("path");
                //文本节点
                List<SvgBean> textList = new ArrayList<>();
                //可点击区域
                List<SvgBean> clickList = new ArrayList<>();
                //背景图
                List<SvgBean> bgList = new ArrayList<>();
                //背景
                List<SvgBean> bel = new ArrayList<>();
                RectF rectF;
                float left = -1, top = -1, right = -1, bottom = -1;
                for (int i = 0; i < pList.getLength(); i++) {
                    // getAttribute returns an empty string, not null, for a missing attribute.
                    // Because of that, the com.equals calls below work even without a label.
                    Element path = (Element) pList.item(i);
                    //获取路径数据
                    Path path1 = PathParser.createPathFromPathData(path.getAttribute("d"));
                    //获取id
                    String id = path.getAttribute("id");

                    //获取属性标记
                    String com = path.getAttribute("inkscape:label");

                    // This local shadows the lightBlue colour constant. It holds the path's
                    // highlight colour text.
                    String lightBlue = path.getAttribute("inkscape:highlight-color");
                    //默认文本节点
                    int type = TYPE_TEXT;
                    // An id made only of digits is a clickable area, an id containing "path" is
                    // background, and anything else stays text. The label checks that follow can
                    // override this, for example "EnterSign" becomes a background element.
                    if (id.matches("[0-9]+")) {
                        //全部为数字，可点击区域
                        type = TYPE_AVAILABLE_AREA;
                    } else if (id.contains("path")) {
                        //含path，背景节点
                        type = TYPE_BACKGROUND_PATH;
                    }
                    // The attribute name passed to SvgBean is "site_id" for availableArea_site
                    // shapes and "js_id" for all others.
                    String idAttrName = "js_id";
                    if ("EnterSign".equals(com)) {
                        type = TYPE_BACKGROUND_ELEMENT;
                    } else if ("availableArea_site".equals(com)) {
                        // 可点击区域
                        idAttrName = "site_id";
                    }
                    // Example: id "12", label availableArea_site, and a record with siteID "12"
                    // and isUse 0 gives TYPE_SELECTABLE_AREA. With isUse 1, or with no matching
                    // record, the shape stays TYPE_NOT_SELECTABLE_AREA.
                    if (!mAvailabilityModels.isEmpty() && com.equals("availableArea_site")) {
                        // 类别为availableArea_site，无空闲记录时为不可预定
                        type = TYPE_NOT_SELECTABLE_AREA;
                        for (SpaceAvailabilityModel model : mAvailabilityModels) {
                            if (!id.equals(model.getSiteID()) || 0 != model.getIsUse()) continue;
                            type = TYPE_SELECTABLE_AREA;
                            break;
                        }
                    } else if (!mAvailabilityModels.isEmpty() && com.equals("availableArea")) {
                        // 类别为availableArea区域，无空闲记录时为不可预定
                        type = TYPE_NOT_SELECTABLE_AREA;
                        // For availableArea, each record's son entries are searched for a jsID
                        // equal to the id with isUse 0. The first hit sets the type to selectable.
                        for (SpaceAvailabilityModel model : mAvailabilityModels) {
                            if (model.getSonInfo() == null || model.getSonInfo().isEmpty())
                                continue;
                            boolean isTemp = false;
                            for (SpaceAvailabilityModel.SonInfo sonInfo : model.getSonInfo()) {
                                if (id.equals(sonInfo.getJsID()) && 0 == sonInfo.getIsUse()) {
                                    type = TYPE_SELECTABLE_AREA;
                                    isTemp = true;
                                    break;
                                }
                            }
                            // Stops the outer record loop once a son entry has matched.
                            if (isTemp) {
                                break;
                            }
                        }
                    }
                    SvgBean item;
                    // Only a non-empty highlight colour selects the five-argument constructor.
                    // Otherwise, idAttrName is not passed.
                    if (null != lightBlue && lightBlue.length() > 0) {
                        item = new SvgBean(path1, id, type, lightBlue, idAttrName);
                    } else {
                        item = new SvgBean(path1, id, type);
                    }
                    //计算Path所在Rect
                    rectF = new RectF();
                    path1.computeBounds(rectF, true);
                    // -1 marks a bound as unset, so the first path's bounds are taken as they are.
                    // Example: bounds (10,20,110,220) and then (50,0,300,100) give (10,0,300,220).
                    left = left == -1 ? rectF.left : Math.min(left, rectF.left);
                    right = right == -1 ? rectF.right : Math.max(right, rectF.right);
                    top = top == -1 ? rectF.top : Math.min(top, rectF.top);
                    bottom = bottom == -1 ? rectF.bottom : Math.max(bottom, rectF.bottom);

                    switch (type) {
                        case TYPE_TEXT://文本节点
                            textList.add(item);
                            break;
                        case TYPE_BACKGROUND_PATH:
                            //背景节点
                            bgList.add(item);
                            break;
                        case TYPE_AVAILABLE_AREA: //可点击区域
                        case TYPE_NOT_SELECTABLE_AREA: //不可预定区域
                        case TYPE_SELECTABLE_AREA: //可预定区域
                            clickList.add(item);
                            break;
                        case TYPE_BACKGROUND_ELEMENT:
                            //背景图片
                            bel.add(item);
                            break;
                        default:
                            break;
                    }
                }
                // Drawing order is background paths, then clickable areas, then background
                // elements, then text. Later groups paint over earlier ones.
                final List<SvgBean> loaded = new ArrayList<>();
                loaded.addAll(bgList);

                loaded.addAll(clickList);

                loaded.addAll(bel);

                loaded.addAll(textList);
                // With no paths, the rect stays (-1,-1,-1,-1). onMeasure then gets s2 = infinity,
                // so scale becomes w/2.
                totalRect = new RectF(left, top, right, bottom);
                // 通知主线程更新UI
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        svgBeans.addAll(loaded);
                        requestLayout();
                        invalidate();
                    }
                });
            } catch (Exception e) {
                // Any parse or path-data failure only prints the stack trace, and nothing is
                // posted. The view keeps its current list.
                e.printStackTrace();
            } finally {
                // Runs whether parsing succeeded or failed, so a stream opened by fromFile(File)
                // is always released.
                if (closeStream) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

    }

}
