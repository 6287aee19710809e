package app.ui.adapter2;

// 标记接口
public interface ListItemMarker {}
