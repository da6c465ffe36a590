package com.qualerex.crminterface.model;

//文档页面格式
enum DOC_PAGE_FORMAT_DEF {

	/**
	 * The ordinal of PAGE_FORMAT_DEF_BUTT, 5, counts the formats declared before it.
	 */
	PFD_EMF, //emf格式图片
	PFD_EME, //eme格式文本
	PFD_JPG, //jpg格式图片
	PFD_PPTANIM, //PPT动画描述
	PFD_PNG,//png格式图片
	// 定义的格式数
	PAGE_FORMAT_DEF_BUTT
		
}
